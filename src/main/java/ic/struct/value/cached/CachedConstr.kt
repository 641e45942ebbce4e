/*
 * Wraps a function as a Val that calls it once, on the first read of value.
 */
package ic.struct.value.cached

import ic.struct.value.Val

fun <Value> Cached (initValue: () -> Value): Val<Value> {
	return object : CachedVal<Value>() {
		override fun initValue(): Value {
			return initValue.invoke()
		}
	}
}
