/*
 * Holds a value that can be reassigned, and valueOrNull reads the last assigned value.
 */
package ic.struct.value

class DefaultVar<Value> (override var value: Value) : Var<Value> {

	override val valueOrNull: Value?
		get() = value

}
