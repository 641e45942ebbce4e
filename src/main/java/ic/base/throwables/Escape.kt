package ic.base.throwables

// Single pre-created instance, thrown as is
object Escape : RuntimeException() {
	/**
	 * Throws the shared instance, so the stack trace is the one from first use, not this call.
	 */
	fun Escape() { throw this }
}
