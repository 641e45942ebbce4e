/*
 * A container that can be cleared in place through empty.
 */
package ic.ifaces.emptiable

interface Emptiable {

	fun empty()

}
