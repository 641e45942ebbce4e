/*
 * One shared instance; Runtime is the unchecked form that wraps a cause.
 */
package ic.base.throwables

object EmptyException : Exception() {

	class Runtime (cause: Throwable) : RuntimeException(cause)

}
