/*
 * A single shared checked exception object with no message, reused on every throw.
 */
package ic.base.throwables

object ConflictException : Exception()
