/*
 * Returns a ConvertList view over the receiver instead of copying converted items.
 */
package ic.struct.list.ext

import ic.struct.list.ConvertList
import ic.struct.list.List

fun <Item, NewItem> List <out Item> .lazyConvert (convertItem: (Item) -> NewItem):
	
	List <NewItem>
	
{
	
	return ConvertList (this, convertItem)
	
}
