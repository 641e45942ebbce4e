/*
 * One shared instance; Runtime is its unchecked form, carrying no cause.
 */
package ic.base.throwables

object AlreadyExistsException : Exception() {

	class Runtime : RuntimeException()

}
