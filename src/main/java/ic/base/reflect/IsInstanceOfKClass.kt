package ic.base.reflect

import kotlin.reflect.KClass

/**
 * Null-safe instance check against a KClass; null gives false.
 */
fun Any?.isInstanceOf(type: KClass<*>) : Boolean {
	if (this == null) return false
	return type.isInstance(this)
}
