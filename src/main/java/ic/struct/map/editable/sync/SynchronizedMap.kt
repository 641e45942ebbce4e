/*
 * Wraps an editable map that a subclass supplies, so that every read and write runs while this
 * instance's Mutex is held. The mutex is released in a finally block, so it is freed even when the
 * wrapped call throws.
 */
package ic.struct.map.editable.sync

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.map.editable.BaseEditableMap
import ic.struct.map.editable.EditableMap
import ic.struct.set.finite.FiniteSet

abstract class SynchronizedMap<Key, Value>

	: BaseEditableMap<Key, Value>()
	, Mutable
{


	override val mutex = Mutex()

	// The lock covers only fetching the set, not the caller's later use of it.
	override val keys: FiniteSet<Key> get() {
		mutex.seize()
		try {
			return sourceEditableMap.keys
		} finally {
			mutex.release()
		}
	}

	override val count: Long get() {
		mutex.seize()
		try {
			return sourceEditableMap.count
		} finally {
			mutex.release()
		}
	}

	override fun get(key: Key?): Value? {
		mutex.seize()
		try {
			return sourceEditableMap[key]
		} finally {
			mutex.release()
		}
	}

	override fun set (key: Key?, value: Value?) {
		mutex.seize()
		try {
			sourceEditableMap[key] = value
		} finally {
			mutex.release()
		}
	}

	override fun empty () {
		mutex.seize()
		try {
			sourceEditableMap.empty()
		} finally {
			mutex.release()
		}
	}


	// Every member above reaches this map only while holding the mutex.
	protected abstract val sourceEditableMap: EditableMap<Key, Value>

}
