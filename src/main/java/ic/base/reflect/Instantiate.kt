/*
 * Creates an instance through the public constructor whose parameter types exactly match
 * argClasses, passing args. A missing constructor or a non-instantiable class becomes
 * NotExistsException, which instantiate turns into a RuntimeException.
 */
package ic.base.reflect

import ic.base.throwables.NotExistsException
import ic.struct.list.List
import ic.struct.list.ext.copy.toArray
import java.lang.reflect.InvocationTargetException

@Throws(NotExistsException::class)
fun <Type: Any> Class<Type>.instantiateOrThrowNotExists(
	argClasses: List<Class<*>>, args: List<Any?>
) : Type = try {
	getConstructor(
		*argClasses.toArray<Class<*>>()
	).newInstance(
		*args.toArray<Any?>()
	)
} catch (e: NoSuchMethodException) {
	throw NotExistsException
} catch (e: InstantiationException) {
	throw NotExistsException
} catch (e: InvocationTargetException) {
	// Rethrows the exception raised inside the constructor itself rather than the reflective
	// wrapper.
	throw e.targetException
} catch (t: Throwable) {
	// Other failures, such as args not fitting the parameter types, are wrapped with the class
	// name and arguments.
	throw RuntimeException(
		"Can't instantiate $name with args ($argClasses) $args", t
	)
}

fun <Type: Any> Class<Type>.instantiate(
	argClasses: List<Class<*>>, args: List<Any?>
) : Type = try {
	instantiateOrThrowNotExists(argClasses, args)
} catch (e: NotExistsException) {
	throw RuntimeException(
		"$name: No such constructor ($argClasses) $args"
	)
}

/**
 * Uses the public parameterless constructor.
 */
fun <Type: Any> Class<Type>.instantiate() : Type = instantiate(List(), List())
