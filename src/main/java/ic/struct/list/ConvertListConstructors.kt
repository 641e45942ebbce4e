/*
 * Offers four ways to build a converting view, differing in where the source list comes from and
 * whether the converter gets the index.
 */
package ic.struct.list

import ic.base.kcollections.ext.copy.copyToList

fun <Item, SourceItem> ConvertList(
	getSourceList: () -> List<SourceItem>,
	convertItem:   (index: Long, sourceItem: SourceItem) -> Item
) : List<Item> = object : ConvertList<Item, SourceItem>() {

	override fun convertItem (index: Long, sourceItem: SourceItem) : Item {
		return convertItem(index, sourceItem)
	}

	// getSourceList is called on every length or item read, so the view follows whatever it
	// returns.
	override val sourceList get() = getSourceList()

}

fun <Item, SourceItem> ConvertList(
	sourceList   : kotlin.collections.List<SourceItem>,
	convertItem: (index: Long, sourceItem: SourceItem) -> Item
) : List<Item> {

	// Only the result taken here is read later; the passed Kotlin list is not consulted again.
	val immutableSourceList = sourceList.copyToList()

	return object : ConvertList<Item, SourceItem>() {

		override fun convertItem (
			index: Long,
			item:  SourceItem
		): Item = convertItem(
			index,
			item
		)

		override val sourceList get() = immutableSourceList

	}

}

fun <Item, SourceItem> ConvertList(
	sourceList:  List<SourceItem>,
	convertItem: (index: Long, sourceItem: SourceItem) -> Item
) : List<Item> = object : ConvertList<Item, SourceItem>() {

	override fun convertItem (index: Long, sourceItem: SourceItem) : Item {
		return convertItem(index, sourceItem)
	}

	override val sourceList get() = sourceList

}

fun <Item, SourceItem> ConvertList(
	sourceList:  List<SourceItem>,
	convertItem: (sourceItem: SourceItem) -> Item
) : List<Item> = object : ConvertList<Item, SourceItem>() {

	// The index is dropped; the converter sees only the source item.
	override fun convertItem (index: Long, sourceItem: SourceItem) : Item {
		return convertItem(sourceItem)
	}

	override val sourceList get() = sourceList

}
