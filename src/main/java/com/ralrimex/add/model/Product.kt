/*
 * Holds a catalogue product and looks up its price at a given shop. Availability is requested for
 * this single product at that shop. The shop's price is used when it exists, and the intrinsic
 * price otherwise.
 */
package com.ralrimex.add.model

import com.ralrimex.add.io.cart.cartApi

import ic.base.throwables.NotExistsException
import ic.struct.list.List

class Product(
    val id: Long,
    val name: String,
    val manufacturerName: String,
    val description: String,
    val imageUrl: String,
    val intrinsicPriceUahc: Int,
) {
    /**
     * Example: an intrinsicPriceUahc of 12345 gives 123.45f, which as a Float can carry rounding
     * error.
     */
    val intrinsicPriceUah get() = intrinsicPriceUahc / 100f

    fun getPriceUahc(
        shopId: Long,
        onNetworkFailure: () -> Unit,
        onServerError: (String?) -> Unit,
        onSuccess: (Int) -> Unit
    ) {
        cartApi.getProductsAvailability(
            shopId,
            List(id),
            onNetworkFailure,
            onServerError,
        ) { productsAvailability ->
            val priceUahc: Int = try {
                productsAvailability.getPriceUahcOrThrow(shopId, id)
            } catch (_: NotExistsException) {
                intrinsicPriceUahc
            }
            onSuccess(priceUahc)
        }
    }

    fun getPriceUah(
        shopId: Long,
        onNetworkFailure: () -> Unit,
        onServerError: (String?) -> Unit,
        onSuccess: (Float) -> Unit
    ) {
        // Only divides the shop-specific value by 100.
        getPriceUahc(
            shopId,
            onNetworkFailure,
            onServerError,
        ) { productPriceUahc: Int ->
            onSuccess(productPriceUahc / 100f)
        }
    }
}
