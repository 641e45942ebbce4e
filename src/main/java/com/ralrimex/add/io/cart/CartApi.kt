/*
 * Declares the cart contract around one id-to-quantity map, from which the id set and per-product
 * lookups are derived, next to mutation calls and callback-based availability queries; getCartApi
 * returns the web implementation.
 */
package com.ralrimex.add.io.cart

import com.ralrimex.add.model.ProductsAvailability

import ic.struct.collection.Collection
import ic.struct.map.finite.FiniteMap
import ic.struct.set.finite.FiniteSet

interface CartApi {

    val productIds: FiniteSet<Long> get() = productsQuantityByProductId.keys

    /**
     * Products absent from the map read as quantity 0, so callers need no null check.
     */
    fun getProductQuantity(productId: Long) = productsQuantityByProductId[productId] ?: 0

    fun incrementProduct(productId: Long)

    fun removeProduct(productId: Long)

    fun getProductsAvailability(
        shopId: Long,
        productIds: Collection<Long>,
        onNetworkFailure: () -> Unit,
        onServerError: (message: String) -> Unit,
        onSuccess: (productsAvailabilityInTheShop: ProductsAvailability) -> Unit,
    )

    fun getProductsAvailability(
        productIds: Collection<Long>,
        onNetworkFailure: () -> Unit,
        onServerError: (message: String) -> Unit,
        onSuccess: (productsAvailabilityInTheShop: ProductsAvailability) -> Unit,
    )

    fun clearCart()

    val productsQuantityByProductId: FiniteMap<Long, Int>

    fun isCartEmpty(): Boolean

}

fun getCartApi(): CartApi = WebCartApi
