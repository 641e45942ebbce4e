/*
 * Wraps a lambda as an Action, and each run call invokes the lambda once.
 */
package ic.ifaces.action

fun Action (action: () -> Unit): Action {
	return object : Action {

		override fun run() = action()
	}
}
