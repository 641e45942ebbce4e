/*
 * Marks a parameter, property or function as kept between min and max.
 */
package ic.math.annotations

@Target(
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.PROPERTY,
	AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class BetweenInt (val min: Int, val max: Int)
