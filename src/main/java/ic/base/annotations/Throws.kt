/*
 * Declares a runtime-retained annotation that lists the Throwable classes a constructor, function,
 * property, property accessor or parameter may throw.
 */
package ic.base.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@MustBeDocumented
@Target(
	AnnotationTarget.CONSTRUCTOR,
	AnnotationTarget.FUNCTION,
	AnnotationTarget.PROPERTY_GETTER,
	AnnotationTarget.PROPERTY_SETTER,
	AnnotationTarget.PROPERTY,
	AnnotationTarget.VALUE_PARAMETER,
)

/**
 * Runtime retention keeps the listed classes readable through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)

annotation class Throws (

	vararg val throwablesClasses: KClass<out Throwable>

)
