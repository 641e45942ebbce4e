/*
 * Loads the whole shop list from a web API once, caches it in memory and answers shop queries by
 * filtering, intersecting or sorting that cached list. Each query first registers its callbacks as
 * watchers. The first query starts a background task that parses the response into Shop objects,
 * stores them in cachedShops and notifies all waiting watchers, while later queries either join
 * the pending load or get the cached list at once. City, availability and nearest-shop queries
 * chain callback classes: citiesApi supplies the current city, shops are filtered by its id, then
 * intersected with availability results and ranked by distance from lastKnownLocation. The same
 * failure callbacks are passed down each chain, so any stage may end a query with a network or
 * server error.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.io.API_KEY
import com.ralrimex.add.io.cities.citiesApi
import com.ralrimex.add.io.webApiLang
import com.ralrimex.add.model.City
import com.ralrimex.add.model.Shop
import ic.base.kcollections.ext.copy.copyToList
import ic.parallel.funs.DoNothing
import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.ifaces.cancelable.Cancelable
import ic.network.http.HttpException
import ic.network.http.sendHttpRequest
import ic.parallel.funs.doInBackgroundAsTask
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToKotlinList
import ic.struct.collection.ext.foreach.forEach
import ic.struct.collection.ext.copy.copyToList
import ic.struct.list.List
import ic.struct.list.ext.foreach.forEach
import ic.struct.list.editable.EditableList
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsBooleanOrNull
import ic.util.code.json.ext.getAsFloat64OrNull
import ic.util.code.json.ext.getAsInt64OrNull
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parseOrThrow
import ic.util.geo.Location
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation

/**
 * Holds process-wide state: the cache, the watcher sets and the running task below are shared by
 * every caller of this object.
 */
object WebShopsApi: ShopsApi {

	/**
	 * Posts one request and collects the code string of each entry in the d array. An entry
	 * without a code is skipped, and a missing d array gives an empty list.
	 */
	@Throws(IoException::class, HttpException::class)
	private fun getBrandsIds(): List<String> {
		val brandsIds = EditableList<String>()
		val httpResponse = sendHttpRequest(
			method = "POST",
			urlString = "http://api.shops.example:8239/api/getBranchBrandsDictionary",
			bodyJson = JsonObject(
				"a" to API_KEY,
				"m" to "getBranchBrandsDictionary",
				"p" to JsonObject(
					"lang" to webApiLang
				)
			)
		)
		// A body that isn't JSON becomes a RuntimeException with no message.
		val parsedResponse = try {
			JsonObject.parseOrThrow(httpResponse.bodyAsString)
		} catch (e: UnableToParseException) {
			throw RuntimeException()
		}
		val s = parsedResponse.getAsBooleanOrNull("s")
		// A missing s counts as false, so the whole response is thrown as the message.
		if (s ?: false) {
			val array = parsedResponse.getAsJsonArrayOrNull("d") ?: JsonArray()
			for (index in 0L until array.length) {
				val parsedBrand = array.get(index) as JsonObject
				brandsIds.add(parsedBrand.getAsStringOrNull("code") ?: continue)
			}
		} else {
			throw RuntimeException("response: " + parsedResponse)
		}
		return brandsIds
	}

	/**
	 * Blocks on the network on the calling thread; in this code it is only called from the
	 * background task in the callback-based getShops. Every required field is read with !! or ?:
	 * throw, so one incomplete entry aborts the whole list rather than being skipped.
	 */
	@Throws(IoException::class, HttpException::class)
	internal fun getShops(): List<Shop> {

		val shops = EditableList<Shop>()
		val httpResponse = sendHttpRequest(
			method = "POST",
			urlString = "http://api.shops.example:8239/api/getBranchesDictionary",
			bodyJson = JsonObject(
				"a" to API_KEY,
				"m" to "getBranchesDictionary",
				"p" to JsonObject(
					"lang" to webApiLang
				)
			)
		)
		val parsedResponse = try {
			JsonObject.parseOrThrow(httpResponse.bodyAsString)
		} catch (e: UnableToParseException) {
			throw RuntimeException()
		}
		// Anything but an explicit true, including a missing s, throws with the response text.
		if (parsedResponse.getAsBooleanOrNull("s") == true) {
			val array = parsedResponse.getAsJsonArrayOrNull("d") ?: JsonArray()
			for (index in 0L until array.length) {
				// An entry that isn't an object throws ClassCastException, a RuntimeException like
				// the missing-field cases, so it also ends up in the background task's "Server
				// error" branch.
				val parsedShopData = array.get(index) as JsonObject
				// A missing id throws NullPointerException, which is also a RuntimeException.
				val id = parsedShopData.getAsInt64OrNull("id")!!
				val address = parsedShopData
					.getAsStringOrNull("name")
					?: throw RuntimeException("key: name")
				val cityId = parsedShopData.getAsInt64OrNull("cityID")!!
				val regionId = parsedShopData
					.getAsStringOrNull("regionCode")
					?: throw RuntimeException("key: regionCode")
				val location = Location(
					latitude = parsedShopData.getAsFloat64OrNull("lat")!!,
					longitude = parsedShopData.getAsFloat64OrNull("lng")!!
				)
				val is24hour = parsedShopData.getAsBooleanOrNull("is24h")!!
				val openingHours = parsedShopData
					.getAsStringOrNull("workSchedule")
					?: throw RuntimeException("key: workSchedule")
				// Optional field: "111, 222" splits into two entries, and a missing phoneNo gives
				// an empty list. Only the exact comma-space separator splits, so "111,222" stays
				// one entry.
				val phoneNumbers =
					parsedShopData
						.getAsStringOrNull("phoneNo")
						?.split(", ")
						?.copyToList() ?: List()
				shops.add(
					Shop(
						id,
						address,
						cityId,
						regionId,
						location,
						is24hour,
						phoneNumbers,
						openingHours
					)
				)
			}
		} else {
			throw RuntimeException("response: " + parsedResponse)
		}

		return shops

	}

	/**
	 * Null until the first successful load. It is never cleared here, so after that every query is
	 * answered from memory without a new request.
	 */
	internal var cachedShops: List<Shop>? = null
	/**
	 * Callbacks of queries waiting on the current load. getShops fills these sets, and the
	 * background task empties them when the load ends.
	 */
	internal val onNetworkFailureWatchers = DefaultEditableSet<() -> Unit>()
	internal val onServerErrorWatchers = DefaultEditableSet<(String) -> Unit>()
	internal val onSuccessWatchers = DefaultEditableSet<(List<Shop>) -> Unit>()
	/**
	 * Non-null while a load runs, which stops a second caller from starting another request. It is
	 * reset at the end, so a call after a failed load starts a new one.
	 */
	internal var loadShopsTask = null as Cancelable?

	override fun getShops(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (List<Shop>) -> Unit
	): Cancelable? {
		// Local copy, so the null check and the onSuccess call see the same value even if the
		// background task sets the field in between.
		val cachedShops = cachedShops
		return if (cachedShops == null) {
			onNetworkFailureWatchers.add(onNetworkFailure)
			onServerErrorWatchers.add(onServerError)
			onSuccessWatchers.add(onSuccess)
			// Only the first caller while nothing is loading starts a request; later callers only
			// add their watchers and wait for the same result.
			if (loadShopsTask == null) {
				// Shops are loaded once in background, every registered watcher gets the result
				loadShopsTask = doInBackgroundAsTask {
					try {
						// Calls the no-argument overload, which blocks until the response is
						// parsed.
						val shops = getShops()
						// Cached before watchers run, so a watcher that queries again gets the
						// list synchronously.
						this.cachedShops = shops
						onSuccessWatchers.forEach { it(shops) }
					} catch (e: IoException) {
						onNetworkFailureWatchers.forEach { it() }
					} catch (e: HttpException) {
						// A null exception message is passed on as an empty string.
						onServerErrorWatchers.forEach { it(e.message ?: "") }
					} catch (e: RuntimeException) {
						// An answer that doesn't parse or lacks a field; one from a watcher is rethrown
						if (this.cachedShops != null) throw e
						onServerErrorWatchers.forEach { it("Server error") }
					}
					// Each registered callback fires at most once, as in GetShopsThread
					onNetworkFailureWatchers.empty()
					onServerErrorWatchers.empty()
					onSuccessWatchers.empty()
					loadShopsTask = null
				}
			}
			// Cancelling only unregisters this caller's three callbacks. The request keeps running
			// and still fills the cache for the other watchers.
			object : Cancelable {
				override fun cancel() {
					// A watcher already told is gone
					onNetworkFailureWatchers.removeIfExists(onNetworkFailure)
					onServerErrorWatchers.removeIfExists(onServerError)
					onSuccessWatchers.removeIfExists(onSuccess)
				}
			}
		} else {
			// Cached path: onSuccess runs synchronously on the caller's thread, and null is
			// returned because nothing is pending.
			onSuccess(cachedShops)
			null
		}
	}

	override fun getShops(
		cityId: Long?,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (List<Shop>) -> Unit
	): Cancelable? {
		val callback = ShopsFilterByCity(cityId, onSuccess)
		return getShops(onNetworkFailure, onServerError, callback)
	}

	override fun getShop(
		shopId: Long,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Shop?) -> Unit
	) {
		val callback = ShopCallback(onSuccess, shopId)
		// The Cancelable from getShops is not returned, so a caller of getShop gets no handle to
		// withdraw its callbacks.
		getShops(onNetworkFailure, onServerError, callback)
	}

	override fun getShopsInCurrentCity(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Collection<Shop>) -> Unit
	): Cancelable? {
		val callback = ShopsInCurrentCityCallback(
			onNetworkFailure,
			onServerError,
			onSuccess
		)
		// Two steps: first the current city, then ShopsInCurrentCityCallback queries the shops.
		// Only the Cancelable of the city request is returned; the shop query it starts is not
		// reached by it.
		return citiesApi.getCurrentCity(onNetworkFailure, onServerError, callback)
	}

	override fun getShopsInCurrentCityWithAllProductsAvailable(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Collection<Shop>) -> Unit
	) {
		val callback = InCurrentCityAvailableCallback(
			onNetworkFailure,
			onServerError,
			onSuccess
		)
		// The availability filter runs on shops already limited to the current city.
		getShopsInCurrentCity(onNetworkFailure, onServerError, callback)
	}

	override fun getShopsInCurrentCityWithAllProductsAvailable(
		productIds: Collection<Long>,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Collection<Shop>) -> Unit
	) {
		val callback = InCurrentCityProductsAvailableCallback(
			productIds,
			onNetworkFailure,
			onServerError,
			onSuccess
		)
		getShopsInCurrentCity(onNetworkFailure, onServerError, callback)
	}

	override fun getNearestShopsWithAllProductsAvailable(
		productIds: Collection<Long>,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (List<Shop>) -> Unit
	) {
		val callback = NearestShopsAvailableCallback(
			productIds,
			onNetworkFailure,
			onServerError,
			onSuccess
		)
		getShopsInCurrentCity(onNetworkFailure, onServerError, callback)
	}




	// The shops that have every product of the cart in its quantity
	private fun getShopsWithAllAvailableProducts(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (List<Shop>) -> Unit
	) {
		// The availability lookup starts only once the shop list is available. A null error
		// message from it is forwarded as an empty string, and its result is copied into a List.
		getShops(onNetworkFailure, onServerError, LoadAvailabilityForShops(onNetworkFailure, { onServerError(it ?: "") }) { onSuccess(it.copyToList()) })
	}

	// The shops that have each product of the cart that is among productIds in its quantity
	private fun getShopsWithProduct(
		productIds: Collection<Long>,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (List<Shop>) -> Unit
	) {
		// Same chain as getShopsWithAllAvailableProducts, but the availability lookup is limited
		// to productIds.
		getShops(onNetworkFailure, onServerError, LoadAvailabilityForProductIds(productIds, onNetworkFailure, { onServerError(it ?: "") }) { onSuccess(it.copyToList()) })
	}

	private class ShopsInCurrentCityCallback(
		val onNetworkFailure: () -> Unit,
		val onServerError: (String) -> Unit,
		val onSuccess: (Collection<Shop>) -> Unit
	): (City) -> Unit {
		override fun invoke(city: City) {
			val callback = ShopsInCityCallback(city.id, onSuccess)
			getShops(onNetworkFailure, onServerError, callback)
		}
	}

	/**
	 * Keeps, in list order, the shops whose cityId equals cityId by ==. A null cityId lets only
	 * shops with a null cityId pass, and no match gives an empty list, not an error.
	 */
	private class ShopsInCityCallback(
		val cityId: Long?,
		val onSuccess: (List<Shop>) -> Unit
	): (List<Shop>) -> Unit {
		override fun invoke(shops: List<Shop>) {
			val shopsInCity = EditableList<Shop>()
			shops.forEach { shop ->
				if (shop.cityId == cityId) {
					shopsInCity.add(shop)
				}
			}
			onSuccess(shopsInCity)
		}
	}

	/**
	 * Linear search by id. The return leaves invoke at the first match, so later duplicates are
	 * ignored, and onSuccess runs exactly once, with null when no shop matches.
	 */
	private class ShopCallback(
		val onSuccess: (Shop?) -> Unit,
		val shopId: Long
	): (List<Shop>) -> Unit {
		override fun invoke(shops: List<Shop>) {
			shops.forEach { shop ->
				if (shop.id == shopId) {
					onSuccess(shop)
					return
				}
			}
			onSuccess(null)
		}
	}

	private class InCurrentCityAvailableCallback(
		val onNetworkFailure: () -> Unit,
		val onServerError: (String) -> Unit,
		val onSuccess: (Collection<Shop>) -> Unit
	): (Collection<Shop>) -> Unit {
		override fun invoke(shopsInCurrentCity: Collection<Shop>) {
			val shops = EditableList<Shop>()
			// Keeps the current-city shops whose id appears in the availability result, in
			// current-city order. continue@shop stops at the first match, so each shop is added
			// once. Example: city [A, B, C] and available [C, A] give [A, C].
			val onShopsReceived = { shopsWithProduct: List<Shop> ->
				shop@ for (shopInCurrentCity in shopsInCurrentCity.copyToKotlinList()) {
					for (shopWithProduct in shopsWithProduct.copyToKotlinList()) {
						if (shopWithProduct.id == shopInCurrentCity.id) {
							shops.add(shopInCurrentCity)
							continue@shop
						}
					}
				}
				onSuccess(shops)
			}
			// Availability is requested for all shops and intersected with the city's shops
			// afterwards.
			getShopsWithAllAvailableProducts(onNetworkFailure, onServerError, onShopsReceived)
		}
	}

	private class InCurrentCityProductsAvailableCallback(
		val productIds: Collection<Long>,
		val onNetworkFailure: () -> Unit,
		val onServerError: (String) -> Unit,
		val onSuccess: (Collection<Shop>) -> Unit
	): (Collection<Shop>) -> Unit {
		/**
		 * Same id intersection as InCurrentCityAvailableCallback, but with availability from the
		 * lookup limited to productIds.
		 */
		override fun invoke(shopsInCurrentCity: Collection<Shop>) {
			val shops = EditableList<Shop>()
			val onShopsReceived = { shopsWithProduct: List<Shop> ->
				shop@ for (shopInCurrentCity in shopsInCurrentCity.copyToKotlinList()) {
					for (shopWithProduct in shopsWithProduct.copyToKotlinList()) {
						if (shopWithProduct.id == shopInCurrentCity.id) {
							shops.add(shopInCurrentCity)
							continue@shop
						}
					}
				}
				onSuccess(shops)
			}
			getShopsWithProduct(productIds, onNetworkFailure, onServerError, onShopsReceived)
		}
	}

	private class NearestShopsAvailableCallback(
		val productIds: Collection<Long>,
		val onNetworkFailure: () -> Unit,
		val onServerError: (String) -> Unit,
		val onSuccess: (List<Shop>) -> Unit
	): (Collection<Shop>) -> Unit {
		/**
		 * Intersects by id like the callbacks above, then sorts by straight distance from
		 * lastKnownLocation, computed once per shop. Example: 500, 200 and 900 m come out as 200,
		 * 500, 900. sortBy is stable, so equal distances keep current-city order.
		 */
		override fun invoke(shopsInCurrentCity: Collection<Shop>) {
			val onShopsReceived = { shopsWithProducts: List<Shop> ->
				val shops = EditableList<Shop>()
				shop@for (shopInCurrentCity in shopsInCurrentCity.copyToKotlinList()) {
					for (shopWithProduct in shopsWithProducts.copyToKotlinList()) {
						if (shopWithProduct.id == shopInCurrentCity.id) {
							shops.add(shopInCurrentCity)
							continue@shop
						}
					}
				}
				val orderedShops = mutableListOf<Pair<Shop, Float>>()
				shops.forEach { shop ->
					val distance = getDistanceInM(lastKnownLocation, shop.location)
					orderedShops.add(Pair(shop, distance))
				}
				orderedShops.sortBy {
					it.second
				}
				val orderedShopsWithoutDistance = EditableList<Shop>()
				orderedShops.forEach {
					orderedShopsWithoutDistance.add(it.first)
				}
				onSuccess(orderedShopsWithoutDistance)
			}
			getShopsWithProduct(productIds, onNetworkFailure, onServerError, onShopsReceived)
		}
	}

	override fun getNearestShop(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Shop?) -> Unit
	) = getShopsInCurrentCity(onNetworkFailure, onServerError) { shopsInCurrentCity ->
		val nearestShopFinder = NearestShopFinder()
		// NearestShopFinder replaces its pick only on a strictly smaller distance, so 300, 120 and
		// 120 m give the first 120 m shop. An empty city leaves atLeastOneItem false, and null is
		// delivered.
		shopsInCurrentCity.breakableForEach(nearestShopFinder, DoNothing)
		onSuccess(if (nearestShopFinder.atLeastOneItem) nearestShopFinder.minItem else null)
	}

	/**
	 * Goes through the all-products availability chain and delivers the nearest of the shops left.
	 */
	override fun getNearestShopWithAllProductsAvailable(
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Shop?) -> Unit
	) = getShopsInCurrentCityWithAllProductsAvailable(
		onNetworkFailure,
		onServerError,
		NearestShopAvailableCallback(onSuccess)
	)

	/**
	 * Same nearest pick as getNearestShop, applied to the available shops in the current city;
	 * empty input delivers null.
	 */
	private class NearestShopAvailableCallback(
		val onSuccess: (Shop?) -> Unit
	): (Collection<Shop>) -> Unit {
		override fun invoke(shops: Collection<Shop>) {
			val nearestShopFinder = NearestShopFinder()
			shops.breakableForEach(nearestShopFinder, DoNothing)
			onSuccess(if (nearestShopFinder.atLeastOneItem) nearestShopFinder.minItem else null)
		}
	}

	/**
	 * Same as the overload above, but availability is checked only for productIds.
	 */
	override fun getNearestShopWithAllProductsAvailable(
		productIds: Collection<Long>,
		onNetworkFailure: () -> Unit,
		onServerError: (String) -> Unit,
		onSuccess: (Shop?) -> Unit
	) = getShopsInCurrentCityWithAllProductsAvailable(
		productIds,
		onNetworkFailure,
		onServerError,
		NearestShopForProductsCallback(onSuccess)
	)

	/**
	 * Same selection as NearestShopAvailableCallback, used on the result limited to productIds.
	 */
	private class NearestShopForProductsCallback(
		val onSuccess: (Shop?) -> Unit
	): (Collection<Shop>) -> Unit {
		override fun invoke(shops: Collection<Shop>) {
			val nearestShopFinder = NearestShopFinder()
			shops.breakableForEach(nearestShopFinder, DoNothing)
			onSuccess(if (nearestShopFinder.atLeastOneItem) nearestShopFinder.minItem else null)
		}
	}

}
