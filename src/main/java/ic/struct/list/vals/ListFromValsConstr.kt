/*
 * Builds a ListFromVals from values and an in-between factory; the result always interleaves
 * generated items and reports itself as not immutable.
 */
package ic.struct.list.vals

import ic.struct.collection.ext.reduce.find.atLeastOne
import ic.struct.list.List
import ic.struct.value.Val
import ic.struct.value.skip.Skippable

fun <Item: Any> ListFromVals (

	vals: List<Val<Item>>,

	isItemsSkippable: Boolean = vals.atLeastOne { it is Skippable<*> },

	initItemInBetween: () -> Item

): ListFromVals<Item> =

	object : ListFromVals<Item>() {

		override val vals get() = vals

		override val isItemsSkippable get() = isItemsSkippable

		override fun initItemInBetween() = initItemInBetween()

		override val hasItemsInBetween get() = true

		override val isListImmutable get() = false

	}
