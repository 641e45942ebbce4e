/*
 * Computes the value with initValue on the first read of value and returns the stored result on
 * every later read.
 */
package ic.struct.value.cached

import ic.struct.value.Val

@Suppress("UNCHECKED_CAST")
abstract class CachedVal<Value> : Val<Value>  {

	protected abstract fun initValue (): Value

	private var isInitialized = false
	private var valueField: Value? = null

	override val value: Value
		get() {
			// Checks the flag rather than null, so a null result is cached too.
			if (!isInitialized) {
				valueField = initValue()
				isInitialized = true
			}
			return valueField as Value
		}

	override val valueOrNull: Value?
		get() = valueField

}
