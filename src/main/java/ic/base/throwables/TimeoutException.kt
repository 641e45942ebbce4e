/*
 * A single shared instance, whose stack trace is captured on first use.
 */
package ic.base.throwables

object TimeoutException : Exception()
