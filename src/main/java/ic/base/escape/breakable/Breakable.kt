package ic.base.escape.breakable

/**
 * Marks an action, or a function running actions, in which Break may be thrown to stop early.
 */
@Target(
	AnnotationTarget.FUNCTION,
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.PROPERTY
)
@MustBeDocumented
annotation class Breakable
