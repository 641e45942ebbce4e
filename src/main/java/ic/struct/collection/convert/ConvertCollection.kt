/*
 * Converts the items of a source collection on every walk, with no caching. A source item whose
 * conversion throws Skip is left out, and the walk goes on to the next item.
 */
package ic.struct.collection.convert

import ic.base.escape.skip.Skip
import ic.struct.collection.BaseCollection
import ic.struct.collection.Collection

abstract class ConvertCollection <Item, SourceItem> protected constructor():
	BaseCollection <Item>()
{
	
	
	@Throws(Skip::class)
	protected abstract fun convertItem(sourceItem: SourceItem): Item
	
	
	protected abstract fun getSourceCollection(): Collection<SourceItem>
	
	
	override fun doForEach(action: (Item) -> Unit) {
		getSourceCollection().doForEach { sourceItem ->
			val item = try { convertItem(sourceItem) } catch (ignore: Skip) { return@doForEach }
			action.invoke(item)
		}
	}
	
	
}
