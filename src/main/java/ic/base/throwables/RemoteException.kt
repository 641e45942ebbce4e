/*
 * A single shared checked exception object without a message or cause.
 */
package ic.base.throwables

object RemoteException : Exception()
