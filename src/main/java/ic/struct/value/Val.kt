package ic.struct.value

interface Val<out Value> : () -> Value {
	val value: Value
	/**
	 * Lets a Val be called as a function, returning value.
	 */
	override fun invoke (): Value = value
	val valueOrNull: Value? get() = value
	/**
	 * Lets a Val back a property: val x by someVal.
	 */
	operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Value = value
}
