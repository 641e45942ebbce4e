/*
 * Singleton no-argument function object; invoking it has no effect at all.
 */
package ic.design.task.callback.failure

object EmptyJobCallbackWithFailure: () -> Unit {

	override fun invoke() {}

}
