/*
 * Declares the callback-based contract for finding shops: the nearest one, the nearest ones
 * stocking a set of products, one by id, all shops or those in a city, and those in the current
 * city. Each method reports through a network-failure, server-error or success callback, and
 * getShopsApi returns the WebShopsApi object as the implementation. Some methods also return a
 * nullable Cancelable, while the rest return nothing.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.Shop
import ic.ifaces.cancelable.Cancelable
import ic.struct.collection.Collection
import ic.struct.list.List

interface ShopsApi {

    /**
     * The success callback receives a nullable Shop, so callers must handle a null result as well
     * as the two failure callbacks.
     */
    fun getNearestShop(
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (nearestShop: Shop?) -> Unit
    ) : Cancelable?

    fun getNearestShopWithAllProductsAvailable(
        productIds : Collection<Long>,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (nearestShopWithAllProductsAvailable: Shop?) -> Unit
    )

    /**
     * This overload takes no productIds; the products it checks are chosen by the implementation.
     */
    fun getNearestShopWithAllProductsAvailable(
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (nearestShopWithAllProductsAvailable: Shop?) -> Unit
    )

    fun getNearestShopsWithAllProductsAvailable(
        productIds : Collection<Long>,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (nearestShopsWithAllProductsAvailable: List<Shop>) -> Unit
    )

    fun getShop(
        shopId : Long,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (shop: Shop?) -> Unit
    )

    /**
     * cityId is nullable; the meaning of a null city is left to the implementation, alongside the
     * getShops overload below that takes no city.
     */
    fun getShops(
        cityId : Long?,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (shops: List<Shop>) -> Unit
    ) : Cancelable?

    fun getShops(
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (shops: List<Shop>) -> Unit
    ) : Cancelable?

    fun getShopsInCurrentCity(
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (shopsInCurrentCity: Collection<Shop>) -> Unit
    ) : Cancelable?

    fun getShopsInCurrentCityWithAllProductsAvailable(
        productIds : Collection<Long>,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (shopsInCurrentCityWithAllProductsAvailable: Collection<Shop>) -> Unit
    )

    fun getShopsInCurrentCityWithAllProductsAvailable(
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (shopsInCurrentCityWithAllProductsAvailable: Collection<Shop>) -> Unit
    )

}

fun getShopsApi() : ShopsApi = WebShopsApi
