/*
 * Exposes a read-only size whose type is chosen by the implementer.
 */
package ic.ifaces.sizeable

interface Sizeable<out Size> {

	val size: Size
}
