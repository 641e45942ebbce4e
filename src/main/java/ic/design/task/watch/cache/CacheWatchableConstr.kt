/*
 * Builds a CacheWatchable from three lambdas, and each override forwards straight to its lambda.
 * The lambdas are noinline because the anonymous object stores them.
 */
package ic.design.task.watch.cache

import ic.ifaces.cancelable.Cancelable

inline fun <Value> CacheWatchable(
    noinline isFinished: (Value) -> Boolean,
	noinline isSuccess: (Value) -> Boolean,
	noinline load: ((Value) -> Unit) -> Cancelable
): CacheWatchable<Value> = object : CacheWatchable<Value>() {
    override fun load(watcher: (Value) -> Unit) = load.invoke(watcher)
    override fun isFinished(value: Value) = isFinished.invoke(value)
	override fun isSuccess(value: Value) = isSuccess.invoke(value)
}
