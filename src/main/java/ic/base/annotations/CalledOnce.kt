package ic.base.annotations

/**
 * Marks a function that the framework calls no more than once.
 */
@Target(
	AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class CalledOnce
