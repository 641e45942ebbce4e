/*
 * Holds per-shop stock counts and prices of products and answers stock and price queries over
 * them. Each lookup finds the shop entry first, then the product inside it, by predicate search.
 * The stock queries treat a missing shop or product as zero stock, while the price getters throw
 * NotExistsException or wrap it. Prices are stored as integer hundredths in priceUahc and divided
 * by 100 for the Float form.
 */
package com.ralrimex.add.model

import ic.base.throwables.NotExistsException
import ic.struct.collection.Collection
import ic.struct.collection.ext.reduce.find.all
import ic.struct.collection.ext.reduce.find.atLeastOne
import ic.struct.collection.ext.reduce.find.findOrNull
import ic.struct.collection.ext.reduce.find.findOrThrowNotExists
import ic.struct.collection.ext.reduce.sum.sumOfInt64
import ic.struct.map.finite.FiniteMap

class ProductsAvailability(
    val byShops: Collection<ByShop>
) {

    /**
     * Returns 0 when either the shop or the product is absent, so callers cannot tell an unlisted
     * product from one out of stock.
     */
    fun getAvailable(shopId: Long, productId: Long): Int {
        return try {
            val byShop = byShops.findOrThrowNotExists { it.shopId == shopId }
            byShop.products.findOrThrowNotExists { it.productId == productId }.available
        } catch (e: NotExistsException) { 0 }
    }

    fun isAvailable(shopId: Long, productId: Long, quantity: Int): Boolean {
        return getAvailable(shopId, productId) >= quantity
    }

    /**
     * Checks each shop on its own rather than summing stock, so 2 units in one shop and 3 in
     * another fail a request for 4.
     */
    fun isAvailable(productId: Long, quantity: Int): Boolean {
        return byShops.atLeastOne { byShop ->
            try {
                byShop.products.findOrThrowNotExists { it.productId == productId }.available >= quantity
            } catch (e: NotExistsException) { false }
        }
    }

    fun areAvailable(shopId: Long, productsQuantityById: FiniteMap<Long, Int>): Boolean {
        return productsQuantityById.keys.all { productId ->
            val quantity: Int = productsQuantityById[productId] ?: 0
            isAvailable(shopId, productId, quantity)
        }
    }

    @Throws(NotExistsException::class)
    fun getPriceUahcOrThrow(shopId: Long, productId: Long): Int {
        val byShop = byShops.findOrThrowNotExists { it.shopId == shopId }
        val product = byShop.products.findOrThrowNotExists { it.productId == productId }
        return product.priceUahc
    }

    fun getPriceUahc(shopId: Long, productId: Long): Int {
        return try {
            getPriceUahcOrThrow(shopId, productId)
        } catch (e: NotExistsException) {
            // Turns the checked exception into an unchecked one, so a missing shop or product
            // fails the caller instead of yielding a price.
            throw RuntimeException(e)
        }
    }

    @Throws(NotExistsException::class)
    fun getPriceUahOrThrow(shopId: Long, productId: Long): Float {
        val byShop = byShops.findOrThrowNotExists { it.shopId == shopId }
        val product = byShop.products.findOrThrowNotExists { it.productId == productId }
        return product.priceUah
    }

    /**
     * An unknown shop gives 0. Prices are summed as Long and narrowed to Int, e.g. 150 + 250 gives
     * 400.
     */
    fun getTotalPriceUahc(shopId: Long, productIds: Collection<Long>): Int {
        val byShop = try {
            byShops.findOrThrowNotExists { it.shopId == shopId }
        } catch (e: NotExistsException) { return 0 }
        // Products missing from the shop count as zero
        return productIds.sumOfInt64 { productId ->
            (byShop.products.findOrNull { it.productId == productId }?.priceUahc ?: 0).toLong()
        }.toInt()
    }

    class ByShop(
        val shopId: Long,
        val products: Collection<ProductAvailability>
    )

    class ProductAvailability(
        val productId: Long,
        val available: Int,
        val priceUahc: Int
    ) {
        /**
         * Converts hundredths to whole units, e.g. priceUahc 1250 gives 12.5.
         */
        val priceUah: Float
            get() = priceUahc.toFloat() / 100
    }

}
