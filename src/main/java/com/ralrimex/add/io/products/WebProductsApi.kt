/*
 * Fetches product records from web endpoints and keeps them in an in-memory cache keyed by product
 * id. Lookups by id go through getProducts. It serves cached entries directly; for missing ids it
 * posts a request from a background thread, parses the reply into Product values, caches them and
 * reports through globalHandler. Subcategory browsing asks a second endpoint only for ids, then
 * hands them to getProducts, so its results share the cache. Single-product lookup also wraps
 * getProducts. Name search parses full product records itself and never touches the cache.
 */
package com.ralrimex.add.io.products

import com.ralrimex.add.io.API_KEY
import com.ralrimex.add.io.webApiLang
import com.ralrimex.add.model.Product
import ic.android.network.http.sendHttpRequest as sendHttpRequestWithJsonObjectBody
import ic.android.util.handler.globalHandler
import ic.base.throwables.EmptyException
import ic.base.throwables.IoException
import ic.base.throwables.NotNeededException
import ic.base.throwables.UnableToParseException
import ic.ifaces.mutable.Mutable
import ic.network.http.HttpException
import ic.network.http.sendHttpRequest as sendHttpRequestWithJsonBody
import ic.parallel.thread.Thread
import ic.struct.collection.ext.reduce.anyOrThrow
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.ext.copy.copyLimit
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsFloat64OrNull
import ic.util.code.json.ext.getAsInt64OrNull
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsJsonObjectOrNull
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parseOrThrow
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import ic.util.log.logD

/**
 * Being an object, its one cache is shared by every caller for the life of the process.
 */
object WebProductsApi: ProductsApi {

    /**
     * In this code, entries are only added and never removed, so a cached product is returned
     * unchanged on every later lookup.
     */
    internal val productsCache: EditableMap<Long, Product> = DefaultEditableMap()

    override fun getProducts(
        productIds: ic.struct.collection.Collection<Long>,
        onNetworkFailure: () -> Unit,
        onServerError: (String) -> Unit,
        onSuccess: (ic.struct.collection.Collection<Product>) -> Unit
    ) {

        // Duplicates in productIds are collected once per occurrence, so a repeated unknown id is
        // requested repeatedly.
        val unknownProductIds: EditableList<Long> = DefaultEditableList()

        productIds.doForEach { productId ->
            if (productsCache[productId] == null) {
                unknownProductIds.add(productId)
            }
        }

        // Only the first 256 missing ids go into one request. With 300 missing, for example, the
        // last 44 are never requested and fall out of the result in the final filter.
        val maximumItems = 256

        val unknownProductIdsLimit = unknownProductIds.copyLimit(maximumItems.toLong())

        // A zero count means no id was missing, so every lookup in the loop below finds an entry.
        if (unknownProductIdsLimit.count == 0L) {

            // Everything is cached already
            val products = DefaultEditableList<Product>()

            productIds.doForEach { productId ->
                products.add(productsCache[productId]!!)
            }

            // This path calls onSuccess synchronously on the caller's thread, while the network
            // path delivers its result through globalHandler.
            onSuccess(products)

        } else {

            val thread = object : Thread() {

                override fun toDoInBackground() {

                    // Network and HTTP failures leave the cache unchanged
                    val json = try {
                        // The body lists only the missing ids; products already in the cache are
                        // merged back in when the result is built.
                        val responseBody = sendHttpRequestWithJsonBody(
                            method = "POST",
                            urlString = "https://shop.example/catalog/getgoodsbyId",
                            bodyJson = JsonObject(
                                "id" to JsonArray(unknownProductIdsLimit),
                                "lang" to "ua"
                            )
                        ).bodyAsString
                        // A reply that is not a JSON object is reported as a server error, and the
                        // early return skips both caching and onSuccess.
                        try {
                            JsonObject.parseOrThrow(responseBody)
                        } catch (e: UnableToParseException) {
                            globalHandler.post { onServerError("Server error") }
                            return
                        }
                    } catch (e: IoException) {
                        globalHandler.post { onNetworkFailure() }
                        return
                    } catch (e: HttpException) {
                        globalHandler.post { onServerError("Server error") }
                        return
                    }

                    // A missing "items" array yields an empty list, which still ends in onSuccess
                    // with whatever was already cached.
                    val itemsJson = json.getAsJsonArrayOrNull("items") ?: JsonArray()

                    val items = DefaultEditableList<Product>()
                    for (index in 0L until itemsJson.length) {
                        val product = itemsJson.get(index) as JsonObject
                        // Items without an "i" id are skipped, since they cannot be keyed in the
                        // cache.
                        val id = product.getAsInt64OrNull("i") ?: continue
                        val price = product.getAsFloat64OrNull("p") ?: 0.0
                        // Price is stored in hundredths as an Int. For "p" 12.345, 1234.5 rounds
                        // to 1235; a missing price gives 0.
                        items.add(Product(
                            id,
                            product.getAsStringOrNull("n") ?: "",
                            product.getAsStringOrNull("m") ?: "",
                            product.getAsStringOrNull("desc") ?: "",
                            product.getAsStringOrNull("img") ?: "",
                            Math.round(price * 100).toInt()
                        ))
                    }

                    // Cache writes finish on the background thread before the post, so the posted
                    // block sees every product from this reply.
                    for (index in 0L until items.length) {
                        val product = items.get(index)
                        productsCache[product.id] = product
                    }

                    // Products that still aren't cached are left out
                    globalHandler.post {
                        val products = DefaultEditableList<Product>()
                        // Iterating the requested ids rather than the reply keeps the caller's
                        // order and includes products cached by earlier calls.
                        productIds.doForEach { productId ->
                            val product = productsCache[productId]
                            if (product != null) {
                                products.add(product)
                            }
                        }
                        onSuccess(products)
                    }

                }

            }

            // A NotNeededException from starting the thread reaches the caller as an unchecked
            // RuntimeException.
            try {
                thread.startBlockingOrThrowNotNeeded()
            } catch (e: NotNeededException) {
                throw RuntimeException("Service is already started")
            }

        }
    }

    /**
     * Resolves the subcategory to ids on one endpoint, then delegates to getProducts, so caching,
     * the 256-id limit and result delivery follow that method.
     */
    override fun getProductsInSubcategory(
        subcategoryId: Long,
        onNetworkFailure: () -> Unit,
        onServerError: (String) -> Unit,
        onSuccess: (ic.struct.collection.Collection<Product>) -> Unit
    ) {

        val url = "http://api.shop.example:8239/api/getGoodsByCategoryID"

        logD("WebProductsApi", "URL: $url")

        val params = JsonObject(
            "categoryID" to subcategoryId,
            "lang" to webApiLang
        )

        val request = JsonObject(
            "a" to API_KEY,
            "m" to "getGoodsByCategoryID",
            "p" to params
        )

        logD("WebProductsApi", "REQUEST: $params")

        sendHttpRequestWithJsonObjectBody(
            method = "POST",
            urlString = url,
            bodyJson = request,
            onConnectionFailure = { onNetworkFailure() },
            onHttpError = { onServerError("Server error") }
        ) { response ->

            val responseBody = response.bodyAsString

            val productIds = DefaultEditableList<Long>()
            try {
                val responseJson = JsonObject.parseOrThrow(responseBody)

                logD("WebProductsApi", "RESPONSE: $responseJson")

                val data = responseJson.getAsJsonObjectOrNull("d") ?: JsonObject()
                val goods = data.getAsJsonArrayOrNull("goods") ?: JsonArray()

                for (index in 0L until goods.length) {
                    val good = goods.get(index) as JsonObject
                    // A good without "i" makes the assertion throw, and the catch below turns that
                    // into a server error for the whole reply.
                    productIds.add(good.getAsInt64OrNull("i")!!)
                }
            } catch (e: Exception) {
                onServerError("Server error")
                return@sendHttpRequestWithJsonObjectBody
            }

            // Ids are passed in server order, so products come back in that order, minus any that
            // could not be obtained.
            getProducts(
                productIds,
                onNetworkFailure,
                onServerError,
                onSuccess
            )
        }
    }

    /**
     * The results are built straight from this reply and are neither read from nor written to the
     * cache.
     */
    override fun searchProducts(
        productName: String,
        onNetworkFailure: () -> Unit,
        onServerError: (String) -> Unit,
        onSuccess: (ic.struct.collection.Collection<Product>) -> Unit
    ) {

        val url = "http://api.shop.example:8239/api/getGoodsByName"

        logD("WebProductsApi", "URL: $url")

        val params = JsonObject(
            "goodsName" to productName,
            "lang" to webApiLang,
            "basicCard" to false,
            "includeImage" to true,
            "includePrice" to true
        )

        val request = JsonObject(
            "a" to API_KEY,
            "m" to "getGoodsByName",
            "p" to params
        )

        logD("WebProductsApi", "REQUEST: $params")

        sendHttpRequestWithJsonObjectBody(
            method = "POST",
            urlString = url,
            bodyJson = request,
            onConnectionFailure = onNetworkFailure,
            onHttpError = { onServerError("Server error") }
        ) { response ->

            val responseBody = response.bodyAsString

            // The inner catch wraps a parse failure in a RuntimeException whose message carries
            // the raw body, so the logged warning shows what the server sent.
            val responseJson = try {
                try {
                    JsonObject.parseOrThrow(responseBody)
                } catch (e: UnableToParseException) {
                    throw RuntimeException("jsonString: $responseBody")
                }
            } catch (exception: Exception) {
                // Logged as an uncaught warning, then reported as a server error
                val logger = globalLogger
                if (logger.isLogLevelEnabled(LogLevel.Warning)) {
                    val message = exception.message
                    // A message "bad" gives "\nbad\n" followed by the stack trace; a null message
                    // gives just the leading newline and the trace.
                    val text = "\n" + (if (message == null) "" else "$message\n") + exception.stackTraceToString()
                    // The logger is cast to Mutable to reach its mutex. The mutex is held across
                    // implementLog and released in finally, even if logging throws.
                    val mutex = (logger as Mutable).mutex
                    mutex.seize()
                    try {
                        logger.implementLog(LogLevel.Warning, "Uncaught", text)
                    } finally {
                        mutex.release()
                    }
                }
                onServerError("Server error")
                return@sendHttpRequestWithJsonObjectBody
            }

            logD("WebProductsApi", "RESPONSE: $responseJson")

            // In this reply "d" is the product array itself, whereas the subcategory reply nests
            // the array under "goods" inside a "d" object.
            val products = responseJson.getAsJsonArrayOrNull("d") ?: JsonArray()
            val items = DefaultEditableList<Product>()
            for (index in 0L until products.length) {
                // Entries that are not JSON objects are skipped rather than failing the whole
                // search.
                val product = products.get(index) as? JsonObject ?: continue
                val id = product.getAsInt64OrNull("i")!!
                val price = product.getAsFloat64OrNull("p") ?: 0.0
                items.add(Product(
                    id,
                    product.getAsStringOrNull("n") ?: "",
                    product.getAsStringOrNull("m") ?: "",
                    product.getAsStringOrNull("desc") ?: "",
                    product.getAsStringOrNull("img") ?: "",
                    Math.round(price * 100).toInt()
                ))
            }

            // onSuccess is called directly in the response callback, with items in reply order.
            onSuccess(items)
        }
    }

    /**
     * Wraps getProducts for a single id, so the cache is consulted and filled the same way.
     */
    override fun getProduct(
        productId: Long,
        onNetworkFailure: () -> Unit,
        onServerError: (String) -> Unit,
        onSuccess: (Product) -> Unit
    ) {
        getProducts(
            productIds = List(productId),
            onNetworkFailure = onNetworkFailure,
            onServerError = onServerError
        ) { products ->
            val product = try {
                // An empty result, meaning the id was neither cached nor returned by the server,
                // throws EmptyException, which becomes null and then a "No such product" error.
                products.anyOrThrow
            } catch (e: EmptyException) {
                null
            }
            if (product == null) {
                onServerError("No such product")
            } else {
                onSuccess(product)
            }
        }
    }

}
