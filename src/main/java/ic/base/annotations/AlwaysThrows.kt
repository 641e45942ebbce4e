/*
 * Marks a function that never returns normally, listing the throwables it throws.
 */
package ic.base.annotations

import kotlin.reflect.KClass

@Target(
	AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class AlwaysThrows (vararg val throwablesClasses: KClass<out Throwable>)
