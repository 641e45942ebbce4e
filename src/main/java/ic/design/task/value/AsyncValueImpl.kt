/*
 * Caches one asynchronously loaded value and pushes it to a set of watchers on the UI thread. A
 * new watcher gets the value from set, or the modified cached raw value, or starts a load when no
 * task is running. Each raw value the load delivers is run through modify and sent to every
 * watcher. Only successful values are cached, and a finished one drops the task. clear and reload
 * wipe both caches and cancel the task.
 */
package ic.design.task.value

import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.cancelable.Cancelable
import ic.parallel.annotations.UiThread
import ic.struct.collection.ext.copy.copyToList
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

internal abstract class AsyncValueImpl<RawValue, Value> : AsyncValue<Value> {


	@UiThread
	protected abstract fun load (
		@UiThread callback: (value: RawValue) -> Unit
	): Cancelable?


	@UiThread
	protected abstract fun modify (
		value: RawValue
	): Value


	@UiThread
	protected abstract fun isSuccessful (
		value: RawValue
	): Boolean


	@UiThread
	protected abstract fun isFinished (
		value: RawValue
	): Boolean


	@UiThread
	override fun watch (
		@UiThread callback: (value: Value) -> Unit
	): Cancelable
	{
		// Passes a value on to the callback only when it differs from the previous one
		val watcher = ChangesOnly(callback)

		watchers.add(watcher)

		when {

			// A value given through set wins over a cached raw value, which is re-modified for
			// each new watcher.
			hasCachedValue -> {
				watcher(cachedValue as Value)
			}

			hasCachedRawValue -> {
				watcher(modify((cachedRawValue as RawValue)))
			}

			// While a task is pending, the watcher waits for its next delivery instead of starting
			// a second load.
			task == null -> {
				load()
			}

		}

		return object : Cancelable {

			override fun cancel () {
				watchers.remove(watcher)
			}

		}
	}


	override fun reload () {
		clear()
		load()
	}


	override fun set (value: Value) {

		cachedValue = value
		hasCachedValue = true

		// The loop runs over a list copy, so callbacks can add or cancel watchers while it runs.
		val watchersCopy = watchers.copyToList()
		for (index in 0L until watchersCopy.length) {
			watchersCopy.get(index)(value)
		}
	}


	override fun notifyChanged () {

		// Only a cached successful raw value is re-sent, so a value given only through set is not.
		if (!hasCachedRawValue) return

		val value = modify((cachedRawValue as RawValue))

		val watchersCopy = watchers.copyToList()
		for (index in 0L until watchersCopy.length) {
			watchersCopy.get(index)(value)
		}
	}


	override fun clear () {
		hasCachedRawValue = false
		cachedRawValue = null
		hasCachedValue = false
		cachedValue = null

		task?.cancel()
		task = null
	}


	private fun load () {

		// The handle is assigned after load returns, so a load that calls back with a finished
		// value before returning leaves task set anyway.
		task = load { loadedRawValue ->

			if (isFinished(loadedRawValue)) {
				task = null
			}

			// An unsuccessful value still reaches watchers but keeps the earlier cached raw value.
			if (isSuccessful(loadedRawValue)) {
				cachedRawValue = loadedRawValue
				hasCachedRawValue = true
			}

			val modifiedValue = modify(loadedRawValue)

			val watchersCopy = watchers.copyToList()
			for (index in 0L until watchersCopy.length) {
				watchersCopy.get(index)(modifiedValue)
			}

		}
	}


	private val watchers : EditableSet<(value: Value) -> Unit> = DefaultEditableSet()


	private var task: Cancelable?   = null

	private var cachedRawValue : RawValue   ? = null
	private var cachedValue    : Value      ? = null

	/**
	 * These flags tell a cached null apart from nothing cached, since either type may be nullable.
	 */
	private var hasCachedRawValue = false
	private var hasCachedValue    = false

}
