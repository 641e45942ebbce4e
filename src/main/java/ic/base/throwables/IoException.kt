/*
 * One shared instance; Runtime carries the underlying failure as its cause.
 */
package ic.base.throwables

object IoException : Exception() {

	class Runtime (cause: Throwable) : RuntimeException(cause)

}
