/*
 * Exposes whether something is still open, as CloseableTaskScope does.
 */
package ic.ifaces.lifecycle.hasopenstate

interface HasIsOpenState {

	val isOpen: Boolean

}
