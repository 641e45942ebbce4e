/*
 * Shared checked exception object plus a nested unchecked Runtime class built with or without a
 * message.
 */
package ic.base.throwables

object OutOfLimitException : Exception() {

	class Runtime : RuntimeException {

		constructor() : super()

		constructor(message: String) : super(message)

	}

}
