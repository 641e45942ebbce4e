/*
 * Adds the receiver to the set and runs process, but only when the item was not already present.
 */
package ic.struct.set.editable.ext

import ic.struct.set.editable.EditableSet

inline fun <Item> Item.processAndAddIfNotAlreadyIn (
	set: EditableSet<Item>,
	process: (item: Item) -> Unit
) {
	if (this in set) return
	// The item is inserted before process runs, so process already sees it in the set.
	set += this
	process(this)
}
