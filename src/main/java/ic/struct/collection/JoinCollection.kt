/*
 * Presents several collections as one, walking the parts in order and passing every item of each
 * part to the same action.
 */
package ic.struct.collection

import ic.struct.list.fromarray.ListFromArray

class JoinCollection <Item> (private val parts: Collection <Collection<Item>>):
	BaseCollection <Item>()
{
	
	
	constructor (vararg parts: Collection<Item>): this(ListFromArray(parts, true))
	
	
	override fun doForEach(action: (Item) -> Unit) { parts.doForEach { part -> part.doForEach(action) } }
	
	
}
