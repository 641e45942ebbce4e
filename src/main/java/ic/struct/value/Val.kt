package ic.struct.value

interface Val<out Value> : () -> Value {
	val value: Value
	/**
	 * Lets a Val be called as a function, returning value.
	 */
	override fun invoke (): Value = value
	val valueOrNull: Value? get() = value
}
