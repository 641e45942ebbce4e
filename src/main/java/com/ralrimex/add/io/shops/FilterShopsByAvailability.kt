/*
 * Turns one availability result into the shops that can supply the cart. Each shop goes through
 * ShopFilter, which appends it to one shared list when nothing is short. The optional productIds
 * limits which products are checked.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop

import ic.struct.collection.Collection
import ic.struct.list.editable.default_.DefaultEditableList

internal class FilterShopsByAvailability(
    private val onSuccess: (filteredShops: Collection<Shop>) -> Unit,
    private val shops: Collection<Shop>,
    private val productIds: Collection<Long>? = null
) : (ProductsAvailability) -> Unit {
    override fun invoke(productsAvailability: ProductsAvailability) {
        val list = DefaultEditableList<Shop>()
        with(list) {
            shops.doForEach(ShopFilter(this, productsAvailability, productIds))
        }
        // Called even when no shop qualifies; it then receives an empty list.
        onSuccess(list)
    }
}
