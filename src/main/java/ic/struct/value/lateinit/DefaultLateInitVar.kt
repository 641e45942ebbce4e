/*
 * Holds a value that stays unset until first assigned: until then valueOrNull returns null and
 * value throws, and a flag tells unset apart from an assigned null.
 */
package ic.struct.value.lateinit

internal class DefaultLateInitVar <Value> : LateInitVar<Value> {

	override val valueOrNull: Value? get() {
		return if (isInitialized) valueField else null
	}

	override var value: Value
		get() {
			if (!isInitialized) throw RuntimeException()
			return valueField as Value
		}
		set(value) {
			this.valueField = value
			this.isInitialized = true
		}

	private var isInitialized = false

	private var valueField: Value? = null

}
