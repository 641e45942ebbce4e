/*
 * Concatenates child collections in order, skipping any item that areItemsEqual matches to one
 * already yielded, so first occurrences win.
 */
package ic.struct.collection.merge

import ic.struct.collection.BaseCollection
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

abstract class MergeCollection <

	Item : Any

> : BaseCollection<Item>() {

	protected abstract val children : Collection<Collection<Item>>

	protected abstract fun areItemsEqual (a: Item, b: Item) : Boolean

	override fun doForEach (action: (item: Item) -> Unit) {

		// Built fresh on each traversal, and every item is compared against all earlier ones, so
		// cost grows quadratically.
		val alreadyPassedItems : EditableList<Item> =
				DefaultEditableList()

		children.doForEach { child ->

			// Items equal to one already passed are skipped
			child.doForEach passItem@ { item ->

				(0L until alreadyPassedItems.length).forEach { l ->

					if (areItemsEqual(alreadyPassedItems[l], item))
						return@passItem
				}

				action(item)

				// Recorded as soon as it is yielded, so repeats within one child are skipped too.
				alreadyPassedItems.add(item)
			}

		}

	}

}
