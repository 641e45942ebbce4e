package ic.base.annotations

/**
 * Marks a call that blocks the calling thread until its work is done.
 */
@Target(
	AnnotationTarget.FUNCTION,
	AnnotationTarget.CONSTRUCTOR,
	AnnotationTarget.PROPERTY,
	AnnotationTarget.VALUE_PARAMETER
)
@MustBeDocumented
annotation class Blocking
