/*
 * Builds a Val from a fixed value, or from a function that is called again on every read.
 */
package ic.struct.value

fun <Value> Val (value: Value): Val<Value> =
	ConstantVal(value)

inline fun <Value> Val (crossinline getValue: () -> Value): Val<Value> {
	return object : Val<Value> {
		override val value: Value get() = getValue()
		override val valueOrNull: Value? get() = getValue()
	}
}
