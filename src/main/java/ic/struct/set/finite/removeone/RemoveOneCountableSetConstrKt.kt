/*
 * Builds a RemoveOneFiniteSet whose source set and removed item are fixed at call time and
 * returned by its getters.
 */
package ic.struct.set.finite.removeone

import ic.struct.set.finite.FiniteSet

@Suppress("FunctionName")
inline fun <Item> RemoveOneFiniteSet(

		sourceFiniteSet: FiniteSet<Item>,

		itemToRemove: Item

): RemoveOneFiniteSet<Item> = object :

		RemoveOneFiniteSet<Item>()
{

	override val sourceFiniteSet get() = sourceFiniteSet

	override val itemToRemove get() = itemToRemove

}
