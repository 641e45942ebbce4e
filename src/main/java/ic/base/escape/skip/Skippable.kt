/*
 * Documented marker annotation with no members; toFiniteSet marks its convertItem lambda, which
 * runs inside skippable.
 */
package ic.base.escape.skip

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@Target(
	AnnotationTarget.FUNCTION,
	AnnotationTarget.VALUE_PARAMETER,
	AnnotationTarget.PROPERTY,
	AnnotationTarget.TYPE
)
@MustBeDocumented
annotation class Skippable
