/*
 * Copies items from index from up to, but not including, to into a new frozen list; the Int
 * overload widens from.
 */
package ic.struct.list.ext

import ic.base.primitives.int64.Int64
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> List <out Item> .copySubList (from: Int, to: Int64):
		
		List <Item>
		
{
	
	return copySubList (from.toLong(), to)
	
}




fun <Item> List <out Item> .copySubList (from: Int64, to: Int64):
		
		List <Item>
		
{
	
	// From 2 to 5 copies indices 2, 3 and 4; a to at or below from yields an empty list.
	val newListLength = to - from
	val newListSource: EditableList <Item> = DefaultEditableList()
	
	var oldIndex = from
	var itemIndex = 0L
	
	while (itemIndex < newListLength) {
		
		newListSource.add (get (oldIndex))
		
		itemIndex++
		oldIndex++
		
	}
	
	newListSource.freeze()
	
	return newListSource
	
}
