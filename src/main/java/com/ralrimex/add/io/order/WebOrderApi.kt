/*
 * Places an order through a chain of asynchronous calls: it resolves the shop, then looks up the
 * ordered products, then posts a JSON addRequest body and reads an order id from the reply. The
 * caller's failure callbacks are passed on to the shop and product lookups. The reply's s flag
 * picks the outcome: false reports the first entry of request.errors, true returns the billID of
 * the first request.bills entry.
 */
package com.ralrimex.add.io.order

import com.ralrimex.add.io.API_KEY
import com.ralrimex.add.io.products.getProductsApi
import com.ralrimex.add.io.shops.getShopsApi
import com.ralrimex.add.model.Product
import com.ralrimex.add.model.Shop

import ic.android.network.http.sendHttpRequest
import ic.network.http.response.HttpResponse
import ic.struct.collection.Collection
import ic.struct.map.finite.FiniteMap
import ic.struct.set.finite.FiniteSet
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsBooleanOrNull
import ic.util.code.json.ext.getAsInt64OrNull
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsJsonObject
import ic.util.code.json.ext.getAsJsonObjectOrNull
import ic.util.code.json.ext.parseOrThrow
import ic.util.log.logD

object WebOrderApi : OrderApi {

    override fun order(
        customerPhoneNumber: String,
        customerInsuranceCardNumber: String,
        customerFirstName: String,
        customerMiddleName: String,
        customerLastName: String,
        shopId: Long,
        productsQuantityByProductId: FiniteMap<Long, Int>,
        onNetworkFailure: () -> Unit,
        onServerError: (message: String) -> Unit,
        onSuccess: (orderId: Long) -> Unit
    ) {

        // The shop supplies its name as the delivery address; a null shop ends the chain with a
        // server error before any product lookup.
        getShopsApi().getShop(shopId, onNetworkFailure, onServerError) { shop: Shop? ->

            if (shop == null) {
                onServerError("Shop not found")
                return@getShop
            }

            // The request is built and sent only after this lookup of the map's ids succeeds.
            getProductsApi().getProducts(
                productIds = productsQuantityByProductId.keys,

                onNetworkFailure,
                onServerError
            ) { products: Collection<Product> ->

                val goods: JsonArray = JsonArray().apply {
                    // One goods entry per cart product, all sharing the branch id; e.g. quantities
                    // {5→2, 9→1} with shop 3 give entries (5,2,3) and (9,1,3).
                    val productIds: FiniteSet<Long> = productsQuantityByProductId.keys
                    productIds.doForEach { productId: Long ->

                        add(JsonObject(
                            "goodsID" to productId, // id | Int64
                            "goodsQty" to productsQuantityByProductId.get(productId),
                            "branchID" to shopId // id | Int64
                        ))
                    }
                }

                // Delivery is always pickup with a fixed franchising percentage of 100;
                // doctorFullName joins last, first and middle names with spaces.
                val request: JsonObject = JsonObject(
                    "a" to API_KEY, // API key
                    "m" to "addRequest",
                    "p" to JsonObject(
                        "requestExternalID" to "001",
                        "customerPhoneNo" to customerPhoneNumber, // customerPhoneNumber
                        "customerInsuranceCardNo" to customerInsuranceCardNumber, // customerInsuranceCardNumber
                        "customerFirstName" to customerFirstName, // customerFirstName
                        "customerMiddleName" to customerMiddleName, // customerMiddleName
                        "customerLastName" to customerLastName, // customerLastName
                        "requestDeliveryTypeCode" to "DTC_PICKUP",
                        "requestDeliveryAddress" to shop.name,
                        "requestComment" to "",
                        "doctorFullName" to "$customerLastName $customerFirstName $customerMiddleName", // customerFullName
                        "customerFranchisingPctg" to 100,
                        "goods" to goods
                    )
                )

                // The API key is left out of the log
                logD("WebOrderApi", "REQUEST: ${request.getAsJsonObjectOrNull("p")}")

                // Connection failures map to onNetworkFailure and any HTTP error to a generic
                // Server error; only this success handler parses the body.
                sendHttpRequest(
                    method = "POST",
                    urlString = "http://orders.example:8239/api/addRequest",
                    bodyJson = request,
                    onConnectionFailure = { onNetworkFailure() },
                    onHttpError = { response: HttpResponse -> onServerError("Server error") },
                ) { response: HttpResponse ->

                    val errorMessage: String?
                    val orderId: Long
                    // Unparsable JSON, a missing s flag or billID, or a first error that is not a
                    // string all end here as the generic Server error.
                    try {
                        val json: JsonObject = JsonObject.parseOrThrow(response.bodyAsString)
                        logD("WebOrderApi", "RESPONSE: $json")

                        val success: Boolean = json.getAsBooleanOrNull("s") !!

                        // Missing d or request objects fall back to empty ones.
                        val data: JsonObject = json.getAsJsonObjectOrNull("d") ?: JsonObject()

                        val requestInfo: JsonObject = data.getAsJsonObjectOrNull("request") ?: JsonObject()

                        if (success.not()) {

                            val errors: JsonArray = requestInfo.getAsJsonArrayOrNull("errors") ?: JsonArray()
                            // orderId gets 0 only for definite assignment; onSuccess is not called
                            // on this path.
                            errorMessage = errors[0] as String
                            orderId = 0

                        } else {

                            val bills: JsonArray = requestInfo.getAsJsonArrayOrNull("bills") ?: JsonArray()
                            orderId = bills. getAsJsonObject(0L).getAsInt64OrNull("billID") !!
                            errorMessage = null
                        }
                    } catch (e: Exception) {
                        onServerError("Server error")
                        return@sendHttpRequest
                    }
                    // The callbacks run outside the try, so an exception from caller code is not
                    // reported as Server error.
                    if (errorMessage != null) onServerError(errorMessage) else onSuccess(orderId)
                }
            }
        }
    }

}
