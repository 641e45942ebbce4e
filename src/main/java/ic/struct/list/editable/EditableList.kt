package ic.struct.list.editable

import ic.ifaces.adder.Adder
import ic.ifaces.emptiable.Emptiable
import ic.struct.array.Array

/**
 * A list that grows and shrinks: items go in at any index from 0 to length and come out at any
 * index inside it.
 */
interface EditableList<Item> : Array<Item>, Adder<Item>, Emptiable {

	fun insert(index: Long, item: Item)

	fun remove(index: Long)

	fun shuffle()

}
