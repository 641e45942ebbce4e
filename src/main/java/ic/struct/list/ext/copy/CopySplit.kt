/*
 * Splits the list into runs of consecutive items, starting a new group whenever
 * areInSameGroup(previous, current) is false. Only neighbours are compared, so with "differ by
 * one" the list [1,2,4,5] gives [[1,2],[4,5]]. An empty list gives an empty result.
 */
package ic.struct.list.ext.copy

import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item: Any> List<Item>.copySplit (areInSameGroup: (Item, Item) -> Boolean) : List<List<Item>> {


	var previousItemOrNull: Item? = null

	var atLeastOneItem = false

	var isFirstItem = true

	lateinit var currentGroup: EditableList<Item>

	val buffer = DefaultEditableList<List<Item>>()

	doForEach(action = fun (it: Item) {
		when {
			isFirstItem -> {
				currentGroup = DefaultEditableList()
				atLeastOneItem = true
			}

			// The cast cannot hit null because the first item takes the branch above. After that,
			// previousItemOrNull always holds the preceding item.
			areInSameGroup(previousItemOrNull as Item, it).not() -> {
				buffer.add(currentGroup)
				currentGroup = DefaultEditableList()
			}
		}

		currentGroup.add(it)

		isFirstItem = false
		previousItemOrNull = it
	})

	// The last group is only appended here, after the loop, and only if any item was seen.
	if (atLeastOneItem) {
		currentGroup.also {

			@Suppress("NAME_SHADOWING")
			val currentGroup: List<Item> = it

			buffer.add(currentGroup)
		}
	}

	return buffer
}
