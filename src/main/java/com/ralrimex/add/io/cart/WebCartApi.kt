/*
 * Stores the shopping cart as Realm `Drag` rows, using `countOnShoppingCart` as each product's
 * quantity, and asks the web API for stock and prices per shop. Each cart method that changes data
 * runs its own Realm transaction, and the read methods query Realm again on every call. Both
 * availability methods follow the same steps: answer an empty product list at once, check an
 * in-memory cache, send a JSON POST, parse the reply into `ProductsAvailability`, cache it and
 * pass it on. A connection failure goes to `onNetworkFailure`, while an HTTP error or an
 * unparseable reply goes to `onServerError`.
 */
package com.ralrimex.add.io.cart

import com.ralrimex.add.io.API_KEY
import com.ralrimex.add.io.realm
import com.ralrimex.add.io.webApiLang
import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.models.Drag
import ic.android.network.http.sendHttpRequest
import ic.struct.collection.Collection
import ic.struct.collection.ext.count.count
import ic.struct.collection.empty.EmptyCollection
import ic.struct.list.ext.copy.convert.copyConvert
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.ephemeral.EphemeralValuesMap
import ic.struct.map.finite.FiniteMap
import ic.struct.value.ephemeral.Ephemeral
import ic.struct.value.ephemeral.Soft
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsFloat32OrNull
import ic.util.code.json.ext.getAsInt32OrNull
import ic.util.code.json.ext.getAsInt64OrNull
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsJsonObjectOrNull
import ic.util.code.json.ext.parseOrThrow
import ic.util.log.logD

object WebCartApi : CartApi {

    /**
     * Brand-wide availability cache, keyed by the requested id collection. Each stored value is
     * wrapped by `createEphemeralValue`, and any lookup that returns null leads to a new request.
     */
    private val productsAvailabilityCache = object : EphemeralValuesMap<Collection<Long>, ProductsAvailability>() {

        override fun createEphemeralValue(value: ProductsAvailability): Ephemeral<ProductsAvailability> {
            return Soft<ProductsAvailability>(value)
        }

    }

    /**
     * Per-shop cache, keyed by the pair (shopId, productIds), so it never shares entries with the
     * brand-wide cache.
     */
    private val productsAvailabilityCacheByShop = object : EphemeralValuesMap<Pair<Long, Collection<Long>>, ProductsAvailability>() {

        override fun createEphemeralValue(value: ProductsAvailability): Ephemeral<ProductsAvailability> {
            return Soft<ProductsAvailability>(value)
        }

    }

    /**
     * Rebuilt from Realm on every read, so each access returns a new map. Rows whose count is 0 or
     * below are left out.
     */
    override val productsQuantityByProductId: FiniteMap<Long, Int> get() {
        val products =
            realm
                .where(Drag::class.java)
                .greaterThan("countOnShoppingCart", 0)
                .findAll()
        return DefaultEditableMap<Long, Int>().also { mutableProductsQuantityByProductId ->
            for (product in products) {
                mutableProductsQuantityByProductId[product.id] = product.countOnShoppingCart
            }
        }
    }

    /**
     * Adds one unit: a missing product becomes a new row with count 1, and a row holding 2 becomes
     * 3.
     */
    override fun incrementProduct(productId: Long) {
        realm.executeTransaction { realm ->
            val product =
                realm
                    .where(Drag::class.java)
                    .equalTo("id", productId)
                    .findFirst()
            if (product == null) {
                // Only `id` and `countOnShoppingCart` are set; every other field of the new row
                // keeps its default.
                realm.copyToRealm(
                    Drag().also {
                        it.id = productId
                        it.countOnShoppingCart = 1
                    }
                )
            } else {
                // `product` is a managed object inside the transaction, so the increment is
                // written within it.
                product.countOnShoppingCart += 1
                realm.copyToRealmOrUpdate(product)
            }
        }
    }

    /**
     * Deletes every row with this id whatever its count; if there is none, nothing changes.
     */
    override fun removeProduct(productId: Long) {
        realm.executeTransaction { realm ->
            realm
                .where(Drag::class.java)
                .equalTo("id", productId)
                .findAll()
                .deleteAllFromRealm()
        }
    }

    /**
     * Builds the whole quantity map just to count it, so rows with a count of zero still leave the
     * cart empty.
     */
    override fun isCartEmpty(): Boolean {
        return productsQuantityByProductId.count == 0L
    }

    /**
     * Deletes every `Drag` row, including rows whose count is zero.
     */
    override fun clearCart() {
        realm.executeTransaction { realm ->
            realm
                .where(Drag::class.java)
                .findAll()
                .deleteAllFromRealm()
        }
    }

    override fun getProductsAvailability(
        productIds: Collection<Long>,
        onNetworkFailure: () -> Unit,
        onServerError: (String) -> Unit,
        onSuccess: (ProductsAvailability) -> Unit
    ) {
        // An empty id list gets an empty result through `onSuccess` right away, with no request
        // and no cache entry.
        if (productIds.count == 0L) {
            onSuccess(ProductsAvailability(byShops = EmptyCollection))
            return
        }
        // The `return` inside the inline `let` leaves `getProductsAvailability` itself, so a cache
        // hit never reaches the network.
        productsAvailabilityCache[productIds]?.let { cachedProductsAvailability ->
            onSuccess(cachedProductsAvailability)
            return
        }
        // This variant asks across all branches, filtered by brand code; the shop variant filters
        // by branch id instead.
        val params =
            JsonObject(
                "byBrandCode" to "ADD",
                "goodsIDs" to JsonArray(productIds),
                "lang" to webApiLang
            )
        val request =
            JsonObject(
                "a" to API_KEY,
                "m" to "getGoodsBalance",
                "p" to params
            )
        // The API key is kept out of the log
        logD("WebCartApi", "REQUEST: $params")
        // The HTTP error callback ignores the response and always reports the same fixed message.
        sendHttpRequest(
            method = "POST",
            urlString = "http://shop-api.example:8239/api/getGoodsBalance",
            bodyJson = request,
            onConnectionFailure = { onNetworkFailure() },
            onHttpError = { response -> onServerError("Server error") },
            onSuccess = { response ->
                val productsAvailability = try {
                    val body = JsonObject.parseOrThrow(response.bodyAsString)
                    logD("WebCartApi", "RESPONSE: $body")
                    // A missing "d" object or "branches" array produces an empty `byShops` rather
                    // than an error.
                    val data = body.getAsJsonObjectOrNull("d") ?: JsonObject()
                    val data_branches = data.getAsJsonArrayOrNull("branches") ?: JsonArray()
                    ProductsAvailability(
                        byShops =
                            data_branches.copyConvert { dataBranch ->
                                val shopId = (dataBranch as JsonObject).getAsInt64OrNull("i")!!
                                ProductsAvailability.ByShop(
                                    shopId = shopId,
                                    products =
                                        (dataBranch.getAsJsonArrayOrNull("g") ?: JsonArray()).copyConvert { dataBranchProduct ->
                                            val productId = (dataBranchProduct as JsonObject).getAsInt64OrNull("i")!!
                                            val quantity = dataBranchProduct.getAsInt32OrNull("q")!!
                                            val priceHrn = dataBranchProduct.getAsFloat32OrNull("p")!!
                                            // Turns the float price into an integer count of
                                            // hundredths by rounding, so 19.99 becomes 1999 and
                                            // 12.5 becomes 1250.
                                            val priceKop = Math.round(priceHrn * 100)
                                            ProductsAvailability.ProductAvailability(
                                                productId = productId,
                                                available = quantity,
                                                priceUahc = priceKop
                                            )
                                        }
                                )
                            }
                    )
                } catch (e: Exception) {
                    // `return@sendHttpRequest` leaves only the callback, so after a parse failure
                    // nothing is cached and `onSuccess` is not called.
                    onServerError("Server error")
                    return@sendHttpRequest
                }
                productsAvailabilityCache[productIds] = productsAvailability
                onSuccess(productsAvailability)
            }
        )
    }

    /**
     * Same flow as the brand-wide method, but limited to one shop and using the separate
     * pair-keyed cache.
     */
    override fun getProductsAvailability(
        shopId: Long,
        productIds: Collection<Long>,
        onNetworkFailure: () -> Unit,
        onServerError: (String) -> Unit,
        onSuccess: (ProductsAvailability) -> Unit
    ) {
        if (productIds.count == 0L) {
            onSuccess(ProductsAvailability(byShops = EmptyCollection))
            return
        }
        // The key pairs the shop with the id collection, so the same ids requested for two shops
        // are cached separately.
        productsAvailabilityCacheByShop[shopId to productIds]?.let { cachedProductsAvailability ->
            onSuccess(cachedProductsAvailability)
            return
        }
        // `byBranchIDs` is sent as a one-element array holding the requested shop.
        val params =
            JsonObject(
                "byBranchIDs" to JsonArray(shopId),
                "goodsIDs" to JsonArray(productIds),
                "lang" to webApiLang
            )
        val request =
            JsonObject(
                "a" to API_KEY,
                "m" to "getGoodsBalance",
                "p" to params
            )
        // The API key is kept out of the log
        logD("WebCartApi", "REQUEST: $params")
        sendHttpRequest(
            method = "POST",
            urlString = "http://shop-api.example:8239/api/getGoodsBalance",
            bodyJson = request,
            onConnectionFailure = { onNetworkFailure() },
            onHttpError = { response -> onServerError("Server error") },
            onSuccess = { response ->
                val productsAvailability = try {
                    val body = JsonObject.parseOrThrow(response.bodyAsString)
                    logD("WebCartApi", "RESPONSE: $body")
                    val data = body.getAsJsonObjectOrNull("d") ?: JsonObject()
                    val data_branches = data.getAsJsonArrayOrNull("branches") ?: JsonArray()
                    ProductsAvailability(
                        byShops =
                            data_branches.copyConvert { dataBranch ->
                                val branchShopId = (dataBranch as JsonObject).getAsInt64OrNull("i")!!
                                ProductsAvailability.ByShop(
                                    shopId = branchShopId,
                                    products =
                                        (dataBranch.getAsJsonArrayOrNull("g") ?: JsonArray()).copyConvert { dataBranchProduct ->
                                            val productId = (dataBranchProduct as JsonObject).getAsInt64OrNull("i")!!
                                            val quantity = dataBranchProduct.getAsInt32OrNull("q")!!
                                            val priceHrn = dataBranchProduct.getAsFloat32OrNull("p")!!
                                            // Uses the same conversion as the brand-wide method:
                                            // the price is scaled by 100 and rounded to an `Int`.
                                            val priceKop = Math.round(priceHrn * 100)
                                            ProductsAvailability.ProductAvailability(
                                                productId = productId,
                                                available = quantity,
                                                priceUahc = priceKop
                                            )
                                        }
                                )
                            }
                    )
                } catch (e: Exception) {
                    // On a parse failure the callback returns before the result is stored under
                    // `shopId to productIds`, so the next call asks the server again.
                    onServerError("Server error")
                    return@sendHttpRequest
                }
                productsAvailabilityCacheByShop[shopId to productIds] = productsAvailability
                onSuccess(productsAvailability)
            }
        )
    }

}
