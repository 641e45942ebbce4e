/*
 * Second step of the initial loading chain: stores the loaded shops on the presenter, then
 * requests availability for every product id in the cart. On success the result goes to
 * ProductsAvailabilityHandler, and failures show product toasts.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.Shop
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToList

internal class ShopsLoadedHandler(
    private val presenter: MyShoppingCartFragmentPresenter,
    private val fragment: MyShoppingCartFragment,
) : (Collection<Shop>) -> Unit {

    override fun invoke(shops: Collection<Shop>) {
        presenter.shopsField = shops
        cartApi.getProductsAvailability(
            productIds = cartApi.productsQuantityByProductId.keys.copyToList(),
            onNetworkFailure = ProductsNetworkFailureToast,
            onServerError = ProductsMessageToast,
            onSuccess = ProductsAvailabilityHandler(presenter, fragment)
        )
    }

}
