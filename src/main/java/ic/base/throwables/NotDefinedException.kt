/*
 * A single shared checked exception object with no message or cause.
 */
package ic.base.throwables

object NotDefinedException : Exception()
