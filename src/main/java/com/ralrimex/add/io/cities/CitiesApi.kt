/*
 * Declares callback-based city lookups, by region, all cities, or the current city; each takes
 * network-failure, server-error and success callbacks and returns a nullable Cancelable handle;
 * getCitiesApi returns the web implementation.
 */
package com.ralrimex.add.io.cities

import com.ralrimex.add.model.City

import ic.ifaces.cancelable.Cancelable
import ic.struct.collection.Collection
import ic.struct.list.List

interface CitiesApi {

	fun getCities(
		regionId: String,
		onNetworkFailure: () -> Unit,
		onServerError: (message: String) -> Unit,
		onSuccess: (cities: Collection<City>) -> Unit,
	) : Cancelable?

	fun getCities(
		onNetworkFailure: () -> Unit,
		onServerError: (message: String) -> Unit,
		onSuccess: (cities: List<City>) -> Unit,
	) : Cancelable?

	fun getCurrentCity(
		onNetworkFailure: () -> Unit,
		onServerError: (message: String) -> Unit,
		onSuccess: (city: City) -> Unit,
	) : Cancelable?

}

fun getCitiesApi(): CitiesApi = WebCitiesApi
