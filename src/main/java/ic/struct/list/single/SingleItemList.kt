/*
 * List of exactly one item; implementGet returns that item for whatever index it is given, and
 * immutability follows isItemImmutable.
 */
package ic.struct.list.single

import ic.struct.list.BaseList

abstract class SingleItemList<Item> : BaseList<Item>() {

	protected abstract val item: Item

	protected abstract val isItemImmutable: Boolean

	override val length get() = 1L

	override val isListImmutable get() = isItemImmutable

	override fun implementGet(index: Long) = item

}
