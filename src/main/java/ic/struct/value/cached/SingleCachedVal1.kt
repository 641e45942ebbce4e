/*
 * Remembers only the last key and the value computed for it. A read of value recomputes whenever
 * the current key differs from the stored one.
 */
package ic.struct.value.cached

import ic.struct.value.Val

@Suppress("UNCHECKED_CAST")
abstract class SingleCachedVal1<Key, Value> : Val<Value> {

	protected abstract val key: Key

	protected abstract fun initValue (key: Key): Value

	private var cacheKey: Key? = null
	private var cacheValue: Value? = null
	/**
	 * Kept apart from cacheKey, so a null first key still counts as set.
	 */
	private var isKeySet = false

	override val value: Value
		get() {
			val key = this.key
			if (isKeySet) {
				// For keys A, A, B, A, initValue runs three times.
				return if (cacheKey == key) {
					cacheValue as Value
				} else {
					cacheKey = key
					cacheValue = initValue(key)
					cacheValue as Value
				}
			} else {
				isKeySet = true
				cacheKey = key
				cacheValue = initValue(key)
				return cacheValue as Value
			}
		}

}
