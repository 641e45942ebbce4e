/*
 * Singleton no-argument callback whose invoke does nothing, usable as a placeholder.
 */
package ic.design.task.callback

object EmptyJobCallback: () -> Unit {

	override fun invoke() {}

}
