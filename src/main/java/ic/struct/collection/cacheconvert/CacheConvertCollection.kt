/*
 * Walks a source collection and passes each item's converted form to the action, converting lazily
 * and keeping the results in a cache keyed by source item. A non-null cached result is reused on
 * later walks. A source item whose conversion threw Skip is recorded and passed over from then on.
 * The source collection is fetched again on each walk, so newly added items are converted when
 * first met.
 */
package ic.struct.collection.cacheconvert

import ic.base.escape.skip.Skip
import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.ifaces.gettersetter.gettersetter1.GetterSetter1
import ic.ifaces.mutable.Mutable
import ic.ifaces.mutable.ext.synchronizedIfMutable
import ic.struct.collection.BaseCollection
import ic.struct.collection.Collection
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

abstract class CacheConvertCollection <Item, SourceItem> protected constructor():
	BaseCollection <Item>()
{
	
	
	protected abstract fun getSourceCollection(): Collection<SourceItem>
	
	
	@Throws(Skip::class)
	protected abstract fun convertItemOrSkip(sourceItem: SourceItem): Item
	
	
	/**
	 * Key is source item, value is result.
	 */
	private val cache: EditableMap<SourceItem, Item> = DefaultEditableMap()
	
	
	/**
	 * Holds the source items whose conversion threw Skip; it is checked before each cache lookup.
	 */
	private val skippedSourceItems: EditableSet<SourceItem> = DefaultEditableSet()
	
	
	override fun doForEach(action: (Item) -> Unit) {
		val processSourceItem: (SourceItem) -> Unit = { sourceItem ->
			
			@Suppress("UNCHECKED_CAST")
			try {
				
				// Locks the cache's mutex while looking up or filling the entry, if the cache is Mutable
				val item = (cache as GetterSetter1<SourceItem, Item?>).run { synchronizedIfMutable {
					get(sourceItem) ?: convertItemOrSkip(sourceItem).also { set(sourceItem, it) }
				} }
				
				// This call runs inside the try, so a Skip thrown by the action also records the
				// source item as skipped.
				action.invoke(item)
				
			} catch (ignore: Skip) {
				skippedSourceItems.add(sourceItem)
			}
			
		}
		getSourceCollection().breakableForEach(Action1 { sourceItem ->
			if (sourceItem !in skippedSourceItems) processSourceItem.invoke(sourceItem)
		}, DoNothing)
	}
	
	
}
