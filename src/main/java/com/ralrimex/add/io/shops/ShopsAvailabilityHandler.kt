/*
 * Narrows shops to those able to supply the whole cart, nearest first. Invoking it asks cartApi
 * for availability of productIds, handing the failure callbacks through unchanged. When
 * availability arrives, a shop is kept only if every product in
 * cartApi.productsQuantityByProductId is available there in its quantity. The survivors are sorted
 * by metres from lastKnownLocation and given to onSuccess.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.Shop
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyFilter
import ic.struct.collection.ext.reduce.find.all
import ic.struct.list.List
import ic.struct.list.ext.copy.sort.copySortByFloat32
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation

private class ShopsAvailabilityHandler(
    private val productIds: Collection<Long>,
    private val onNetworkFailure: () -> Unit,
    private val onServerError: (String) -> Unit,
    private val onSuccess: (List<Shop>) -> Unit
) : (Collection<Shop>) -> Unit {

    override fun invoke(shops: Collection<Shop>) {
        // The filter iterates the quantity map's keys rather than productIds, and reads the map
        // when the reply arrives, so the !! relies on each key still being present in that same
        // map.
        cartApi.getProductsAvailability(
            productIds,
            onNetworkFailure,
            onServerError
        ) { productsAvailability ->
            onSuccess(
                // Keep only shops that have every cart product in the requested quantity
                shops.copyFilter { shop ->
                    cartApi.productsQuantityByProductId.keys.all { productId ->
                        productsAvailability.isAvailable(
                            shop.id,
                            productId,
                            cartApi.productsQuantityByProductId[productId]!!
                        )
                    }
                }
                .copySortByFloat32 { shop ->
                    getDistanceInM(lastKnownLocation, shop.location)
                }
            )
        }
    }

}
