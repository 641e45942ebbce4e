/*
 * Keeps one computed value per key in a map. A read of value takes the current key, then returns
 * the stored entry, or computes it with initValue and stores it. The object's mutex is held around
 * each lookup and store, and so is the map's own mutex when the map is Mutable.
 */
package ic.struct.value.cached

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.value.Val

@Suppress("UNCHECKED_CAST")
abstract class CachedVal1<Value, Key> : Val<Value>, Mutable {

	protected abstract fun initValue (key: Key): Value

	protected abstract val key: Key

	private val cache: EditableMap<Key, Value> = DefaultEditableMap()

	override val mutex = Mutex()

	override val value: Value
		get() {
			val key = this.key
			mutex.seize()
			try {
				val cache = this.cache
				if (cache is Mutable) {
					val mutex = cache.mutex
					mutex.seize()
					try {
						return cache.get(key) ?:
							initValue(key).also { cache[key] = it }
					} finally {
						mutex.release()
					}
				} else {
					return cache[key] ?:
					initValue(key).also { cache[key] = it }
				}
			} finally {
				mutex.release()
			}
		}

	/**
	 * Only looks up the current key and never calls initValue.
	 */
	override val valueOrNull: Value?
		get() {
			val key = this.key
			mutex.seize()
			try {
				return cache[key]
			} finally {
				mutex.release()
			}
		}

}
