/*
 * Marks a parameter, property or function result as kept within range.
 */
package ic.math.annotations

@Target(
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.PROPERTY,
	AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class BetweenFloat64 (val range: DoubleArray)
