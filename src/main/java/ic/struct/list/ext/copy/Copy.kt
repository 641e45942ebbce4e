package ic.struct.list.ext.copy

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * A frozen copy, so later changes to the source don't show in it.
 */
fun <Item> List<Item>.copy(): List<Item> =
	DefaultEditableList<Item>().also { copy ->
		for (index in 0L until length) copy.add(get(index))
		copy.freeze()
	}
