package ic.struct.list.editable

/**
 * Removes, in place, every item for which the condition holds.
 */
inline fun <Item> EditableList<Item>.removeAll(condition: (Item) -> Boolean) {
	var index = 0L
	while (index < length) {
		if (condition(get(index))) remove(index) else index++
	}
}
