/*
 * Shared checked exception object; the nested unchecked Runtime class needs a message, a cause or
 * both, having no empty constructor.
 */
package ic.base.throwables

object OutOfBoundsException : Exception() {

	class Runtime : RuntimeException {

		constructor(message: String) : super(message)

		constructor(cause: Throwable) : super(cause)

		constructor(message: String, cause: Throwable): super(message, cause)

	}

}
