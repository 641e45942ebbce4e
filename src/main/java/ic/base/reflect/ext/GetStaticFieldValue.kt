package ic.base.reflect.ext

import ic.base.throwables.NotExistsException

/**
 * The value of the public static field of that name.
 */
@Throws(NotExistsException::class)
fun Class<*>.getStaticFieldValueOrThrowNotExists(name: String): Any? {
	val javaField = try { getField(name) } catch (noSuchField: NoSuchFieldException) { throw NotExistsException }
	return javaField.get(null)
}
