/*
 * Reads value through intValue, and the nested Constant fixes that Int at construction.
 */
package ic.struct.value

interface Int32Val : Val<Int> {
	override val value: Int get() = intValue
	val intValue: Int
	class Constant (override val intValue: Int) : Int32Val {
		override val valueOrNull: Int?
			get() = intValue
	}
}
