package ic.base.annotations

/**
 * Marks a member that subclasses are meant to override.
 */
@Target(
	AnnotationTarget.FUNCTION,
	AnnotationTarget.PROPERTY
)
@MustBeDocumented
annotation class ToOverride
