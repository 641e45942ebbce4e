/*
 * Invokes a reflected static method with no receiver and casts the result, unchecked, to the
 * caller's type.
 */
package ic.base.reflect

import ic.base.throwables.AccessException

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal class StaticMethod (private val javaMethod: Method) {
	
	fun <Result> invoke (vararg args: Any?): Result {
		try {
			return javaMethod.invoke(null, *args) as Result
		} catch (accessException: IllegalAccessException) {
			throw AccessException.Runtime(accessException)
		} catch (invocationTargetException: InvocationTargetException) {
			// Rethrows the method's own exception instead of the reflection wrapper.
			throw invocationTargetException.targetException
		}
	}
	
}
