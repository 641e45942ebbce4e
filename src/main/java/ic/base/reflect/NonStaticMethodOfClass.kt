/*
 * Calls one reflected method on a receiver supplied per call. The vararg invoke lets reflection
 * exceptions escape unchanged. The List overload spreads the list into it, converts access
 * failures to AccessException.Runtime and unwraps exceptions thrown by the method.
 */
package ic.base.reflect

import ic.base.throwables.AccessException
import ic.struct.list.List
import ic.struct.list.ext.copy.toUntypedArray
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class NonStaticMethodOfClass(private val javaMethod: Method) {

	/**
	 * The Result cast is unchecked, so a wrong type fails only where the caller uses the value.
	 */
	fun <Result> invoke(receiver: Any, vararg args: Any?) : Result {
		@Suppress("UNCHECKED_CAST")
		return javaMethod.invoke(receiver, *args) as Result
	}

	fun <Result> invoke(receiver: Any, args: List<Any?>) : Result {
		try {
			return invoke(receiver, *args.toUntypedArray())
		} catch (e: IllegalAccessException) {
			throw AccessException.Runtime(e)
		} catch (e: InvocationTargetException) {
			throw e.targetException
		}
	}
}
