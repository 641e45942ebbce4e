package ic.ifaces.condition

fun Condition (function: () -> Boolean): Condition {
	return object : Condition {
		/**
		 * function is called again on every read.
		 */
		override val booleanValue get() = function()
	}
}
