/*
 * Something running or pending that a caller can stop through cancel.
 */
package ic.ifaces.cancelable

interface Cancelable {

	fun cancel()

}
