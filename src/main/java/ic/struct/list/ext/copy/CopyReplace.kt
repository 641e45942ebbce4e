/*
 * Returns a new list in which every item matching condition becomes newItem while the others are
 * copied unchanged.
 */
package ic.struct.list.ext.copy

import ic.base.escape.breakable.Break
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item : Any?> List<Item>.copyReplace(

	condition: (sourceItem: Item) -> Boolean,

	newItem: Item

) : List<Item> {

	val list = DefaultEditableList<Item>()

	breakableForEach { sourceItem -> try {

		list.add(if (condition(sourceItem)) {

			newItem

		} else {

			sourceItem

		})

	} catch (e: Break) {

		// A Break raised by condition is passed on to breakableForEach rather than swallowed.
		throw e

	} }

	return list

}
