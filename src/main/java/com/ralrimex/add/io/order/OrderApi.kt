/*
 * Declares order placement: customer identity, the pickup shop and a product-to-quantity map go
 * in, and the result comes back through a failure, server-error or success callback carrying the
 * order id.
 */
package com.ralrimex.add.io.order

import ic.struct.map.finite.FiniteMap

interface OrderApi {
    fun order(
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
    )
}

fun getOrderApi(): OrderApi = WebOrderApi
