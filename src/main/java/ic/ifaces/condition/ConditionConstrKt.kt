package ic.ifaces.condition

fun Condition (function: () -> Boolean): Condition {
	return object : Condition {
		/**
		 * function is called once, at construction. Every later read returns that result.
		 */
		override val booleanValue = function()
	}
}
