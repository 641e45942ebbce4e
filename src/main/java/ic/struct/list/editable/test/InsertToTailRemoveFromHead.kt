/*
 * Appends itemsCount items, then removes from index 0 until the list is empty. After each step it
 * checks the length and every remaining item, unless the tier is Production.
 */
package ic.struct.list.editable.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.list.editable.EditableList
import ic.text.TextOutput

abstract class InsertToTailRemoveFromHead : EditableListTest() {

	override fun TextOutput.runTest (editableList: EditableList<Any>) {

		var l = 0L
		for (i in 0L until itemsCount) {
			editableList.add("item$i")
			l = i + 1L
			if (tier != Tier.Production && editableList.length != l) throw AssertionError(null)
			for (j in 0L until l) {
				if (tier != Tier.Production && editableList.get(j) != "item$j") throw AssertionError(null)
			}
		}

		for (i in 0L until itemsCount) {
			editableList.remove(0L)
			val n = itemsCount - 1L - i
			if (tier != Tier.Production && editableList.length != n) throw AssertionError(null)
			for (j in 0L until n) {
				if (tier == Tier.Production) {
					continue
				}
				val item = editableList.get(j)
				// After i + 1 removals from the head the survivors have shifted down: with i = 1,
				// index 0 must hold item2.
				if (item != "item${j + i + 1L}") throw AssertionError(null)
			}
		}

	}

	protected abstract val itemsCount: Long

}
