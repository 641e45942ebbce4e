/*
 * Builds CacheConvertCollection instances from lambdas. The first form calls the supplier on every
 * walk. The second wraps a fixed source collection in a supplier that always returns that same
 * collection.
 */
package ic.struct.collection.cacheconvert

import ic.struct.collection.Collection

fun <Item, SourceItem> CacheConvertCollection (

	getSourceCollection: () -> Collection<SourceItem>,

	convertItemOrSkip: (SourceItem) -> Item

): CacheConvertCollection <Item, SourceItem> =
	object : CacheConvertCollection <Item, SourceItem>() {
		override fun getSourceCollection(): Collection<SourceItem> = getSourceCollection.invoke()
		override fun convertItemOrSkip(sourceItem: SourceItem): Item = convertItemOrSkip.invoke(sourceItem)
	}


fun <Item, SourceItem> CacheConvertCollection (

	sourceCollection: Collection<SourceItem>,

	convertItemOrSkip: (SourceItem) -> Item

): CacheConvertCollection <Item, SourceItem> =
	CacheConvertCollection(
		{ sourceCollection },
		convertItemOrSkip
	)
