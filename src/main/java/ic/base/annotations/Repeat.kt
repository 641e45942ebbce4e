package ic.base.annotations

/**
 * Marks an override that only repeats a declaration of a supertype.
 */
@Target(
	AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class Repeat
