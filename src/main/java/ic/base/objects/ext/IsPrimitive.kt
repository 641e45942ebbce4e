/*
 * Returns true only for Boolean, Int, Long, Float or Double, so Char, Byte, Short and String give
 * false.
 */
package ic.base.objects.ext

fun Any.isPrimitive (): Boolean {
	return when {
		this is Boolean -> true
		this is Int -> true
		this is Long -> true
		this is Float -> true
		this is Double -> true
		else -> false
	}
}
