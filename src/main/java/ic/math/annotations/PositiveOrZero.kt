/*
 * Marks a parameter, property or type whose value must not be negative.
 */
package ic.math.annotations

@Target(
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.PROPERTY,
	AnnotationTarget.TYPE
)
@MustBeDocumented
annotation class PositiveOrZero
