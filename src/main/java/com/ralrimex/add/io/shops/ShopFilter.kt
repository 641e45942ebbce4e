/*
 * Decides for one shop whether it joins the shared result list. Each cart product, or only those
 * in productIds when it is given, is checked against that shop's availability. The shop is added
 * only when no product was short.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop

import com.ralrimex.add.io.cart.cartApi

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList

import kotlin.jvm.internal.Ref

internal class ShopFilter(
    private val list: EditableList<Shop>,
    private val productsAvailability: ProductsAvailability,
    private val productIds: Collection<Long>?
) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        // The check sets this flag when a product is short, then throws Skip to end the loop
        // early. The flag, not the caught exception, decides whether the shop is added.
        val atLeastOneProductFewerThanRequested = Ref.BooleanRef()
        try {
            cartApi.productsQuantityByProductId.keys.doForEach(
                AllProductsAvailableCheck(
                    atLeastOne = atLeastOneProductFewerThanRequested,
                    productsAvailability = productsAvailability,
                    shop = shop,
                    productIds = productIds,
                )
            )
        } catch (skip: Skip) {
            // proceed
        }
        if (atLeastOneProductFewerThanRequested.element.not()) {
            list.add(shop)
        }
    }
}
