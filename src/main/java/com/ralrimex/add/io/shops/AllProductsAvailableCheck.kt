package com.ralrimex.add.io.shops

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop

import ic.base.escape.skip.Skip

import kotlin.jvm.internal.Ref

internal class AllProductsAvailableCheck(
    private val atLeastOne: Ref.BooleanRef,
    private val productsAvailability: ProductsAvailability,
    private val shop: Shop,
) : (Long) -> Unit {
    override fun invoke(productId: Long) {
        // Product ids are the keys of this same map, so !! can fail only if the cart changes
        // during the loop.
        val requestedQuantity: Int = cartApi.productsQuantityByProductId[productId]!!
        if (!productsAvailability.isAvailable(shop.id, productId, requestedQuantity)) {
            atLeastOne.element = true
            // Stops the iteration over the remaining products
            throw Skip
        }
    }
}
