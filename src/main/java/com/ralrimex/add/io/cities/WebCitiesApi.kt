/*
 * Fetches cities from a JSON-over-HTTP service and keeps them in an in-memory cache. The
 * per-region lookup returns a cached collection at once, or posts a request, parses the reply and
 * stores it under the region id before calling onSuccess. The all-cities lookup loads the regions
 * first, starts one per-region lookup for each region and merges their results, reporting only the
 * first failure. The current-city lookup runs on top of the all-cities list and matches by name.
 */
package com.ralrimex.add.io.cities

import com.ralrimex.add.io.API_KEY
import com.ralrimex.add.io.webApiLang
import com.ralrimex.add.io.regions.getRegionsApi
import com.ralrimex.add.model.City
import com.ralrimex.add.model.Region
import com.ralrimex.add.utils.Utils
import ic.android.network.http.sendHttpRequest
import ic.base.escape.skip.Skip
import ic.base.throwables.NotExistsException
import ic.ifaces.cancelable.Cancelable
import ic.struct.collection.Collection
import ic.struct.collection.ext.count.count
import ic.struct.list.List
import ic.struct.list.ext.reduce.find.find
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsInt64OrNull
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parseOrThrow
import ic.util.log.logD

object WebCitiesApi : CitiesApi {

	/**
	 * Region id to parsed cities; written only after a successful parse, so a failed request is
	 * retried on the next call for that region.
	 */
	private val citiesByRegionId = DefaultEditableMap<String, Collection<City>>()

	override fun getCities(
		regionId: String,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Collection<City>) -> Unit
	): Cancelable? {
		// On a cache hit the callback runs synchronously and null is returned, since there is no
		// request to cancel.
		citiesByRegionId[regionId].let { it: Collection<City>?  ->
			return if (it != null) {
				onSuccess(it)
				null
			} else {
				val request = JsonObject(
					"a" to API_KEY,
					"m" to "getRegionCities",
					"p" to JsonObject(
						"regionID" to regionId,
						"lang" to webApiLang
					)
				)
				logD("WebCitiesApi", "REQUEST: $request")
				sendHttpRequest(
					method = "POST",
					urlString = "http://api.example:8239/api/getRegionCities",
					bodyJson = request,
					onSuccess = {
						val bodyAsString: String = it.bodyAsString
						val cities: Collection<City> = try { JsonObject.parseOrThrow(bodyAsString).let {
							logD("WebCitiesApi", "RESPONSE: $it")
							// A reply without a "d" array parses as an empty list, which is then
							// cached for the region.
							val array: List<Any?> = it.getAsJsonArrayOrNull("d") ?: JsonArray()
							DefaultEditableList<City>().apply {
								// A Skip thrown while building an item drops only that item; any
								// other exception, such as a non-object item, a null id hitting
								// the !! or a missing name, aborts the whole parse.
								array.doForEach { it: Any? -> try {
									it as JsonObject
									City(
										id = it.getAsInt64OrNull("id")!!,
										name = it.getAsStringOrNull("name") ?: throw RuntimeException("key: ${"name"}")
									).also { add(it) }
								} catch (_: Skip) {} }
							}
						} } catch (e: Exception) {
							// Leaves the success lambda early, so nothing is cached and onSuccess
							// is not called.
							onServerError("Server error")
							return@sendHttpRequest
						}
						citiesByRegionId[regionId] = cities
						onSuccess(cities)
					},
					onHttpError = { onServerError("Server error") },
					onConnectionFailure = onNetworkFailure
				)
			}
		}
	}

	private var cities: List<City>? = null

	override fun getCities(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (List<City>) -> Unit
	): Cancelable? {
		cities.let { it: List<City>? -> return if (it != null) {
			onSuccess(it)
			null
		} else {
			val tasks = DefaultEditableSet<Cancelable>()
			var isCancelled = false
			// Loads the cities of every region and reports once all regions have arrived
			getRegionsApi().getRegions(
				onNetworkFailure,
				onServerError
			) { regions: Collection<Region> ->
				if (isCancelled) return@getRegions
				val regionsCount: Long = regions.count
				// Once set, later errors are not reported and later successes no longer add
				// cities, so callers never get a partial list.
				var someRegionError = false
				var processedRegionsCount = 0L
				val cities = DefaultEditableList<City>()
				regions.doForEach { region: Region ->
					var task: Cancelable? = null
					// task is assigned only after getCities returns; a cached region calls back
					// synchronously while task is still null, and its null result is never added
					// to tasks.
					task = getCities(
						region.id,
						{
							task?.let { tasks.removeIfExists(it) }
							if (!someRegionError) {
								someRegionError = true
								onNetworkFailure()
							}
						},
						{
							task?.let { tasks.removeIfExists(it) }
							if (!someRegionError) {
								someRegionError = true
								onServerError(it)
							}
						},
						{ it: Collection<City> ->
							task?.let { tasks.removeIfExists(it) }
							if (!someRegionError) {
								it.doForEach { cities.add(it) }
								processedRegionsCount++
								if (processedRegionsCount == regionsCount) {
									onSuccess(cities)
								}
							}
						}
					)
					task?.let { tasks.add(it) }
				}
			}
			// Cancelling sets the flag checked when the regions arrive and cancels every
			// per-region request still held in tasks.
			return object : Cancelable {
				override fun cancel() {
					isCancelled = true
					tasks.doForEach { cancelable: Cancelable -> cancelable.cancel() }
					tasks.empty()
				}
			}
		} }
	}

	override fun getCurrentCity(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (City) -> Unit
	): Cancelable? = getCities(
		onNetworkFailure = onNetworkFailure,
		onServerError = onServerError,
		onSuccess = { cities ->
			val city = try {
				// The catch reports a missing match for the device's current location city through
				// onServerError instead of onSuccess.
				cities.find { it.name == Utils.getCurrentLocationCity() }
			} catch (_: NotExistsException) {
				onServerError("Current city not found")
				return@getCities
			}
			onSuccess(city)
		}
	)

}
