/*
 * Its Error form is not caught by handlers that catch only Exception.
 */
package ic.base.throwables

object WrongCallException : Exception() {

	class Error : java.lang.Error()

}
