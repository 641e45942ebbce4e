/*
 * Bridges a city lookup to a shop request: once given the current city, it asks WebShopsApi for
 * that city's shops and passes on the three outcome callbacks unchanged.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.City
import com.ralrimex.add.model.Shop

import ic.struct.collection.Collection

private class CurrentCityShopsCallback(
    private val onNetworkFailure: () -> Unit,
    private val onServerError: (message: String) -> Unit,
    private val onSuccess: (shops: Collection<Shop>) -> Unit
) : (City) -> Unit {

    override fun invoke(currentCity: City) {
        WebShopsApi.getShops(
            onNetworkFailure = onNetworkFailure,
            onServerError = onServerError,
            onSuccess = onSuccess,
            cityId = currentCity.id
        )
    }

}
