/*
 * Requests availability for every product currently in the cart. When it arrives, onSuccess
 * receives only the shops that have every cart product in the requested quantity. Failures go to
 * the two error callbacks instead.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.Shop

import ic.struct.collection.Collection

internal class LoadAvailabilityForShops(
    private val onNetworkFailure: () -> Unit,
    private val onServerError: (String?) -> Unit,
    private val onSuccess: (allShops: Collection<Shop>) -> Unit
) : (Collection<Shop>) -> Unit {
    override fun invoke(allShops: Collection<Shop>) {
        cartApi.getProductsAvailability(
            cartApi.productsQuantityByProductId.keys,
            onNetworkFailure,
            onServerError,
            FilterShopsByAvailability(onSuccess, allShops)
        )
    }
}
