/*
 * Resolves a Kotlin object by class name through getStaticFields and its INSTANCE entry; a missing
 * class, field or value gives null, which the other two functions turn into NotExistsException or
 * a RuntimeException naming the class.
 */
package ic.base.reflect

import ic.base.throwables.NotExistsException

// Kotlin objects keep their single instance in the static INSTANCE field
@Throws(IllegalAccessException::class)
fun <Type: Any> getObjectByNameOrNull(className: String) : Type? = getClassByNameOrNull<Any>(
	className
)?.let(::getStaticFields)?.get("INSTANCE")?.get() as Type?
@Throws(NotExistsException::class, IllegalAccessException::class)
fun <Type: Any> getObjectByNameOrThrowNotExists(className: String) : Type = getObjectByNameOrNull(
	className
) ?: throw NotExistsException
@Throws(IllegalAccessException::class)
fun <Type: Any> getObjectByName(className: String) : Type = getObjectByNameOrNull(
	className
) ?: throw RuntimeException("className: $className")
