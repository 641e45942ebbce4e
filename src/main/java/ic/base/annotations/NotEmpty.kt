/*
 * Marks a parameter or property whose value must not be empty.
 */
package ic.base.annotations

@Target(
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.PROPERTY
)
@MustBeDocumented
annotation class NotEmpty
