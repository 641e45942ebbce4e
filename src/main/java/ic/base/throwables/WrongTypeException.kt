/*
 * One shared instance; Runtime is the unchecked form, and it requires a message.
 */
package ic.base.throwables

object WrongTypeException : Exception() {

	class Runtime (message: String) : RuntimeException(message)

}
