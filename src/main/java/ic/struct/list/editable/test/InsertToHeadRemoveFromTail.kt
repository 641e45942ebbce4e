/*
 * Fills a list by inserting at index 0, then empties it from the tail, checking the length and
 * every item after each step. All checks are skipped on the Production tier.
 */
package ic.struct.list.editable.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.list.editable.EditableList
import ic.text.TextOutput

abstract class InsertToHeadRemoveFromTail : EditableListTest() {

	override fun TextOutput.runTest (editableList: EditableList<Any>) {

		var l = 0L
		for (i in 0L until itemsCount) {
			editableList.insert(0L, "item$i")
			l = i + 1L
			if (tier != Tier.Production && editableList.length != l) throw AssertionError(null)
			for (j in 0L until l) {
				// The newest item sits at the head: after inserting item0 to item2, index 0 holds
				// item2 and index 2 holds item0.
				if (tier != Tier.Production && editableList.get(j) != "item${i - j}") throw AssertionError(null)
			}
		}

		for (i in 0L until itemsCount) {
			editableList.remove(itemsCount - 1L - i)
			val n = itemsCount - 1L - i
			if (tier != Tier.Production && editableList.length != n) throw AssertionError(null)
			for (j in 0L until n) {
				if (tier != Tier.Production && editableList.get(j) != "item${itemsCount - 1L - j}") throw AssertionError(null)
			}
		}

	}

	protected abstract val itemsCount: Long

}
