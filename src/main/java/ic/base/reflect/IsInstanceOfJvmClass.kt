package ic.base.reflect

/**
 * Null-safe instance check against a JVM class; null gives false.
 */
fun Any?.isInstanceOf(type: Class<*>) : Boolean {
	if (this == null) return false
	return type.isInstance(this)
}
