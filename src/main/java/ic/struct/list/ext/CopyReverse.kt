/*
 * Copies the receiver's items in reverse order into a new editable list, which is frozen before it
 * is returned.
 */
package ic.struct.list.ext

import ic.struct.list.ext.foreach.forEachInReverse
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> List <out Item> .copyReverse ():
	
	List <Item>
	
{
	
	val list: EditableList <Item> = DefaultEditableList()
	
	forEachInReverse { item -> list.add (item) }
	
	list.freeze()
	
	return list
	
}
