package ic.struct.set.editable

import ic.base.annotations.Repeat
import ic.ifaces.adder.SetAdder
import ic.ifaces.emptiable.Emptiable
import ic.ifaces.remover.Remover1
import ic.struct.set.finite.FiniteSet

/**
 * Also known as mutable set

@see Set
 */
interface EditableSet <Item> : FiniteSet<Item>, SetAdder<Item>, Remover1<Item>, Emptiable {

	/**
	 * Not symmetric: true tolerates an item already present, but false throws when the item is
	 * absent.
	 */
	fun setContains(item: Item, contains: Boolean) {
		if (contains) addIfNotExists(item) else removeOrThrowNotExists(item)
	}

	@Repeat
	override fun removeOrThrowNotExists(item: Item)

	/**
	 * Same as add: an item already there throws.
	 */
	operator fun plusAssign(item: Item) = add(item)

}
