package com.ralrimex.add.io.shops

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection
import ic.struct.collection.ext.reduce.find.atLeastOne

import kotlin.jvm.internal.Ref

internal class AllProductsAvailableCheck(
    private val atLeastOne: Ref.BooleanRef,
    private val productsAvailability: ProductsAvailability,
    private val shop: Shop,
    // Null: every product of the cart is checked; else only those among productIds
    private val productIds: Collection<Long>?,
) : (Long) -> Unit {
    override fun invoke(productId: Long) {
        if (productIds != null && !productIds.atLeastOne { it == productId }) return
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
