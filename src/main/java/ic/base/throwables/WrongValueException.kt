/*
 * Same shape as WrongTypeException: one shared instance, with an unchecked Runtime that takes a
 * message.
 */
package ic.base.throwables

object WrongValueException : Exception() {

	class Runtime (message: String) : RuntimeException(message)

}
