/*
 * Binds one reflected method to a receiver so it can be called with loose arguments and an
 * unchecked result type. invoke unwraps exceptions thrown by the method and wraps access failures
 * in AccessException.Runtime. Argument mismatches become NotSupportedException.Runtime listing
 * expected and actual classes.
 */
package ic.base.reflect

import ic.base.throwables.AccessException
import ic.base.throwables.NotSupportedException
import ic.struct.list.ext.copy.convert.copyConvert
import ic.struct.list.fromarray.ListFromArray
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class MethodOfObject(
	val receiver: Any,
	private val javaMethod: Method,
	val signature: MethodSignature
) {

	fun <Result> invoke(vararg args: Any?) : Result {
		try {
			@Suppress("UNCHECKED_CAST")
			return javaMethod.invoke(receiver, *args) as Result
		} catch (e: IllegalAccessException) {
			throw AccessException.Runtime(e)
		} catch (e: InvocationTargetException) {
			throw e.targetException
		} catch (e: IllegalArgumentException) {
			// A null argument is listed as null; a class with no qualified name, such as an
			// anonymous one, is listed as Unknown.
			throw NotSupportedException.Runtime(
				"methodName: ${signature.name}, expectedArgClasses: ${signature.argClasses.copyConvert {
					it.name
				}}, actualArgClasses: ${ListFromArray(args, true).copyConvert {
					if (it == null) "null" else it::class.qualifiedName ?: "Unknown"
				}}"
			)
		}
	}
}
