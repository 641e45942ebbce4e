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
        // Availability is requested only for productIds, but the shop filter still checks every
        // product in the cart against it.
        cartApi.getProductsAvailability(
            productIds,
            onNetworkFailure,
            onServerError,
            FilterShopsByAvailability(onSuccess, allShops)
        )
    }
}
