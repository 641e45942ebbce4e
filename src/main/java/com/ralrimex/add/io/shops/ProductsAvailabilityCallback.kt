/*
 * Narrows a shop collection to the shops that can supply the whole cart, using the
 * products-availability data, and passes them to onSuccess in their original order; an empty cart
 * keeps every shop.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

private class ProductsAvailabilityCallback(
    private val onSuccess: (shops: Collection<Shop>) -> Unit,
    private val shops: Collection<Shop>
) : (ProductsAvailability) -> Unit {

    override fun invoke(productsAvailability: ProductsAvailability) {
        val list: EditableList<Shop> = DefaultEditableList()
        shops.doForEach { shop ->
            // Keep only shops where every product in the cart is available
            var atLeastOneUnavailable = false
            try {
                // Each cart entry is checked with its quantity; the !! holds because the key was
                // just read from the same map.
                cartApi.productsQuantityByProductId.keys.doForEach { productId ->
                    if (
                        !productsAvailability.isAvailable(
                            shopId = shop.id,
                            productId = productId,
                            quantity = cartApi.productsQuantityByProductId[productId]!!
                        )
                    ) {
                        atLeastOneUnavailable = true
                        // Skip leaves the loop at the first missing product; e.g. with cart {A:2,
                        // B:1} and B unavailable, the shop is dropped and checking stops at B.
                        throw Skip
                    }
                }
            } catch (skip: Skip) {}
            if (!atLeastOneUnavailable) {
                list.add(shop)
            }
        }
        onSuccess(list)
    }

}
