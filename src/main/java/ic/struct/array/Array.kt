/*
 * A list whose items can be replaced by index and which can be frozen.
 */
package ic.struct.array

import ic.ifaces.immut.Freezable
import ic.struct.list.List

interface Array <Item> : List<Item>, Freezable {
	fun setOrThrow (index: Long, value: Item)
}
