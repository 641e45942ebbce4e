/*
 * Base for arrays that guards writes. setOrThrow rejects writes once frozen and checks the index
 * before delegating to implementSet, so subclasses only store the item. Freezing also makes the
 * list report itself as immutable.
 */
package ic.struct.array

import ic.base.annotations.Valid
import ic.ifaces.immut.FrozenException
import ic.math.annotations.PositiveOrZero
import ic.struct.list.BaseList

abstract class BaseArray <Item> : BaseList<Item>(), Array<Item> {

	final override var isFrozen: Boolean = false ; private set

	final override val isListImmutable get() = isFrozen

	/**
	 * Freezing an already frozen array throws FrozenException.
	 */
	override fun freeze () { if (isFrozen) throw FrozenException() ; isFrozen = true }

	override fun setOrThrow (index: Long, value: Item) {
		if (isFrozen) throw FrozenException()
		throwIndexOutOfBoundsIfIndexIsInvalid(index)
		implementSet(index = index, item = value)
	}

	/**
	 * Reached only through setOrThrow after the frozen and bounds checks.
	 */
	protected abstract fun implementSet (index: @PositiveOrZero @Valid Long, item: Item)
}
