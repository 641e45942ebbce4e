/*
 * Caches the last value that a subclass's load emits and replays it to each new watcher. A watch
 * starts load when nothing is cached or the cached value is not a success, but only while loadTask
 * is null. Each emitted value is cached and broadcast via notify, and a finished value clears
 * loadTask.
 */
package ic.design.task.watch.cache

import ic.design.task.watch.BaseWatchable
import ic.ifaces.cancelable.Cancelable

abstract class CacheWatchable<Value> : BaseWatchable<Value>() {

	private var cachedValue: Value? = null
	/**
	 * This is a separate flag because null can be a valid Value.
	 */
	private var hasCachedValue = false

	private var loadTask: Cancelable? = null

    override fun watch(watcher: (Value) -> Unit): Cancelable {
		val cancelable = super.watch(watcher)
        if (hasCachedValue) {
			@Suppress("unchecked_cast")
			watcher(cachedValue as Value)
			@Suppress("unchecked_cast")
			if (!isSuccess(cachedValue as Value)) {
				startLoadingIfNotAlready()
			}
        } else {
            startLoadingIfNotAlready()
        }
		return cancelable
    }

	private fun startLoadingIfNotAlready() {
		if (loadTask == null) {
			loadTask = load { value ->
				if (isFinished(value)) {
					loadTask = null
				}
				cachedValue = value
				hasCachedValue = true
				notify(value)
			}
		}
	}

    fun notifyWatchable() {
        if (hasCachedValue) {
            @Suppress("unchecked_cast")
			notify(cachedValue as Value)
        }
    }

	abstract protected fun load(watcher: (Value) -> Unit): Cancelable
	abstract protected fun isSuccess(value: Value): Boolean
	abstract protected fun isFinished(value: Value): Boolean

}
