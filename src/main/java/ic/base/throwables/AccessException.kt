/*
 * One shared instance; Runtime wraps a cause so it can pass as unchecked.
 */
package ic.base.throwables

object AccessException : Exception() {

	class Runtime (cause: Throwable) : RuntimeException(cause)

}
