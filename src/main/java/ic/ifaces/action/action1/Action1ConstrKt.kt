/*
 * Adapts a one-argument lambda into an Action1 that forwards each run call to it.
 */
package ic.ifaces.action.action1

fun <Arg> Action1 (function: (Arg) -> Unit): Action1<Arg> {
	return object: Action1<Arg> {

		override fun run (arg: Arg) {
			function(arg)
		}
	}
}
