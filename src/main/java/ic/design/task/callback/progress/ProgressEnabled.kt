/*
 * Private singleton () -> Boolean function object whose invoke always returns true.
 */
package ic.design.task.callback.progress

private object ProgressEnabled: (() -> Boolean) {

	override fun invoke() = true

}
