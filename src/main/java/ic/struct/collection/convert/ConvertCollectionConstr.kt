package ic.struct.collection.convert

import ic.struct.collection.Collection

/**
 * A live view: convertItem runs on each walk, and may throw Skip to leave an item out.
 */
fun <Item, SourceItem> ConvertCollection(
	sourceCollection: Collection<SourceItem>,
	convertItem: (SourceItem) -> Item
): ConvertCollection<Item, SourceItem> = object : ConvertCollection<Item, SourceItem>() {
	override fun convertItem(sourceItem: SourceItem) = convertItem.invoke(sourceItem)
	override fun getSourceCollection() = sourceCollection
}
