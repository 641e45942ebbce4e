/*
 * Adds a shop to the target list only when the presenter's product availability reports the cart's
 * current product quantities as available at that shop.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.Shop
import ic.struct.list.editable.EditableList

class AvailableShopsFilter(
    private val list: EditableList<Shop>,
    private val presenter: MyShoppingCartFragmentPresenter
) : (Shop) -> Unit {

    override fun invoke(shop: Shop)  {
        // The presenter's productsAvailability must be set before this runs, because the !! throws
        // while it is still null.
        if (
            presenter.productsAvailability!!.areAvailable(
                shopId = shop.id,
                productsQuantityById = cartApi.productsQuantityByProductId
            )
        ) {
            list.add(shop)
        }
    }

}
