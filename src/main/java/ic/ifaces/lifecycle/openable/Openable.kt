/*
 * An interface for objects that must be opened through open().
 */
package ic.ifaces.lifecycle.openable

interface Openable {

	fun open ()
}
