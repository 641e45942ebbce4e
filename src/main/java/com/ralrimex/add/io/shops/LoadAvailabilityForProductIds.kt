package com.ralrimex.add.io.shops

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.Shop

import ic.struct.collection.Collection

internal class LoadAvailabilityForProductIds(
    private val productIds: Collection<Long>,
    private val onNetworkFailure: () -> Unit,
    private val onServerError: (String?) -> Unit,
    private val onSuccess: (filteredShops: Collection<Shop>) -> Unit
) : (Collection<Shop>) -> Unit {
    override fun invoke(allShops: Collection<Shop>) {
        // Availability is requested only for productIds, so the shop filter checks only the cart's
        // products among them.
        cartApi.getProductsAvailability(
            productIds,
            onNetworkFailure,
            onServerError,
            FilterShopsByAvailability(onSuccess, allShops, productIds)
        )
    }
}
