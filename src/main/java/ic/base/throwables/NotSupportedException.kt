/*
 * One shared instance; Runtime is the unchecked form, with or without a message.
 */
package ic.base.throwables

object NotSupportedException : Exception() {

	class Runtime : RuntimeException {

		constructor() : super()

		constructor(message: String) : super(message)

	}

}
