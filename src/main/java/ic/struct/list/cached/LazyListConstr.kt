/*
 * Builds a CachedList with separators from lambdas. The count is re-read on every access, so the
 * list reports itself as mutable.
 */
package ic.struct.list.cached

fun <Item> CachedList (
    getItemsCount: () -> Long,
    initItemInBetween: () -> Item,
    initItem: (index: Long) -> Item
) = object : CachedList<Item> (true) {

    override val isItemsCountImmutable get () = false

    override val itemsCount get () = getItemsCount()

    override fun initItem (index: Long): Item = initItem.invoke(index)
    override fun initItemInBetween (): Item = initItemInBetween.invoke()

}
