/*
 * Holds a value fixed at construction, and valueOrNull returns that same value.
 */
package ic.struct.value

class ConstantVal<Value> (override val value: Value) : Val<Value> {

	override val valueOrNull: Value?
		get() = value

}
