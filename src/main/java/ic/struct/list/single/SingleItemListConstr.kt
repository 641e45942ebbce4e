/*
 * Two builders for a one-item list: one calls the supplier on every read and so never reports the
 * item immutable, the other holds one fixed item.
 */
package ic.struct.list.single

fun <Item> SingleItemList(getItem: () -> Item): SingleItemList<Item> {

    return object: SingleItemList<Item>() {

        override val item get() = getItem()
        override val isItemImmutable get() = false

    }

}

fun <Item> SingleItemList(item: Item): SingleItemList<Item> {

	return object: SingleItemList<Item>() {

		override val item get() = item
		override val isItemImmutable get() = true

	}

}
