package ic.base.annotations

/**
 * Marks a value that the caller has already checked, such as an index inside the bounds.
 */
@Target(
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.TYPE,
	AnnotationTarget.PROPERTY
)
@MustBeDocumented
annotation class Valid
