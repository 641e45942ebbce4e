/*
 * Refresh counterpart of ShopsLoadedHandler: it stores the updated shops and requests availability
 * for the cart's product ids. It reports failures with the shops-update toasts and passes a
 * successful result to ProductsAvailabilityUpdated.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.Shop
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToList

internal class ShopsUpdatedHandler(private val presenter: MyShoppingCartFragmentPresenter) : (Collection<Shop>) -> Unit {

    override fun invoke(shops: Collection<Shop>) {
        // Shops are stored before the request, so they are already in place when the availability
        // result triggers a fragment refresh.
        presenter.shopsField = shops
        cartApi.getProductsAvailability(
            productIds = cartApi.productsQuantityByProductId.keys.copyToList(),
            onNetworkFailure = ShowNetworkFailureToastOnShopsUpdate,
            onServerError = ShowMessageToastOnShopsUpdate,
            onSuccess = ProductsAvailabilityUpdated(presenter)
        )
    }

}
