/*
 * Thrown by parseByteSequenceFromHexStringOrThrow on bad input; Runtime carries a message or a
 * cause.
 */
package ic.base.throwables

object UnableToParseException : Exception() {

	class Runtime : RuntimeException {

		constructor() : super()

		constructor(message: String) : super(message)

		constructor(cause: Throwable) : super(cause)

	}

}
