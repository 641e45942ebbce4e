/*
 * Looks up a JVM class by fully qualified name in three flavors: null when absent,
 * NotExistsException, or a RuntimeException carrying the name.
 */
package ic.base.reflect

import ic.base.throwables.NotExistsException

fun <Type: Any> getClassByNameOrNull(
	className: String
) : Class<Type>? = try {
	// The cast is unchecked, so the loaded class is never verified against Type.
	@Suppress("UNCHECKED_CAST")
	Class.forName(className) as Class<Type>
} catch (e: ClassNotFoundException) {
	null
}


@Throws(NotExistsException::class)
fun <Type: Any> getClassByNameOrThrowNotExists(
	className: String
) : Class<Type> = getClassByNameOrNull(className) ?: throw NotExistsException

fun <Type: Any> getClassByName(className: String) : Class<Type> = getClassByNameOrNull(
	className
) ?: throw RuntimeException("className: $className")
