/*
 * Toggles an item's membership: removes it if present, otherwise adds it.
 */
package ic.struct.set.editable.ext

import ic.struct.set.editable.EditableSet

inline fun <Item> EditableSet<Item>.flip (item: Item) {
	if (contains(item)) {
		remove(item)
	} else {
		add(item)
	}
}
