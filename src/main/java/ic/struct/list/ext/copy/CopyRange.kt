/*
 * Copies items from startIndex up to but excluding endIndex into a new list, then freezes it.
 */
package ic.struct.list.ext.copy

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

@Suppress("NOTHING_TO_INLINE")
inline fun <Item> List<Item>.copyRange (

	startIndex : Long,

	endIndex : Long

) : List<Item> = DefaultEditableList<Item>().apply {

	// Runs endIndex minus startIndex times, e.g. 2 to 5 reads 2, 3, 4; a Skip omits one item, a
	// Break ends copying.
	for (iIndex in 0L until (endIndex - startIndex)) try {

		add(this@copyRange.get(startIndex + iIndex))

	} catch (_ : Skip) {


	} catch (_ : Break) {

		break

	}

}.also(EditableList<Item>::freeze)
