package ic.base.annotations

/**
 * Marks a function that is to be called no more than once.
 */
@Target(
	AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class CallOnce
