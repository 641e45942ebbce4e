/*
 * Presenter for the screen where the user picks a pharmacy department: it fetches the shops in the
 * current city, then the availability of the cart's products, and filters and sorts the shops
 * before passing them to the fragment. Choosing a shop closes the screen and forwards the shop to
 * the cart and detail fragments, if they exist. The cart quantities and availability from the
 * latest successful load are kept in fields so that areAllProductsAvailable can check a given shop
 * later. Realm is injected in onFragmentReady, so it must not be used before that call.
 */
package com.ralrimex.add.presenters.main

import android.widget.Toast

import com.google.android.gms.maps.model.LatLng
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.Product
import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop
import com.ralrimex.add.models.ShoppingCartDepartment
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.IChoosePharmacyDepartmentFragmentPresenterOpts
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.ChoosePharmacyDepartmentFragment
import com.ralrimex.add.views.fragments.main.DetailedDragFragment
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment

import ic.android.app.thisApp
import ic.base.escape.skip.Skip
import ic.base.kcollections.ext.copy.copyToList
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.ext.copy.copyToKotlinMutableList
import ic.struct.map.finite.FiniteMap
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation
import ic.util.log.LogLevel
import ic.util.log.globalLogger

import io.realm.Realm

import javax.inject.Inject

// Logs the text at debug level and shows it as a long toast
private fun showToast(text: String) {
	val level: LogLevel = LogLevel.Debug
	if (globalLogger.isLogLevelEnabled(level)) {
		// Holds the logger's own mutex while logging so log calls are serialized; the finally
		// block releases it even if implementLog throws.
		val mutex: Mutex = (globalLogger as Mutable).mutex
		mutex.seize()
		try {
			globalLogger.implementLog(level, "showToast", "text: \"$text\"")
		} finally {
			mutex.release()
		}
	}
	Toast.makeText(thisApp, text, Toast.LENGTH_LONG).show()
}

class ChoosePharmacyDepartmentFragmentPresenter: BaseFragmentPresenter<
	MainActivity,
	ChoosePharmacyDepartmentFragment
>(),
	IChoosePharmacyDepartmentFragmentPresenterOpts {

	@Inject
	lateinit var realm: Realm

	override fun onFragmentReady(fragment: ChoosePharmacyDepartmentFragment) {
		super.onFragmentReady(fragment)
		// Fills the Realm field through the network component built on the application component.
		DaggerNetworkComponent.builder()
			.applicationComponent((activity!!.application as PharmacyApp).component)
			.build()
			.inject(this@ChoosePharmacyDepartmentFragmentPresenter)
	}

	override fun onNavigationAction() {
		activity!!.onBackPressed()
	}

	override fun onChooseDepartmentAction(pharmacyDepartment: Shop) {
		activity!!.hideKeyboard()
		// Pops this screen first, then looks up the cart and detail fragments by tag; a missing
		// fragment is simply not updated.
		activity!!.onBackPressed()
		(activity!!.supportFragmentManager.findFragmentByTag("MyShoppingCartFragment") as MyShoppingCartFragment?)
			?.updateOwnDepartment(pharmacyDepartment)
		(activity!!.supportFragmentManager.findFragmentByTag("DetailedDragFragment") as DetailedDragFragment?)
			?.updateOwnDepartment(pharmacyDepartment)
	}

	override fun getPharmacyDepartments(
		roundTheClock: Boolean,
		allGoodsThere: Boolean,
		currentSearchQuery: String,
		drag: Product?
	) {
		// Two chained requests: availability is only asked for once the shop list arrives, and
		// both results reach the UI only through the inner success callback.
		shopsApi.getShopsInCurrentCity(
			onNetworkFailure = { showToast("Network failure") },
			onServerError = { showToast(it) },
			onSuccess = { allPharmacyDepartments ->
				val productsQuantityByProductId =
					cartApi.productsQuantityByProductId.also { quantityByProductId = it }

				cartApi.getProductsAvailability(
					productsQuantityByProductId.keys,
					onNetworkFailure = { showToast("Network failure") },
					onServerError = { showToast(it) },
					onSuccess = { availability ->
						productsAvailability = availability

						DefaultEditableList<Shop>().also { pharmacyDepartments ->
							allPharmacyDepartments.doForEach { pharmacyDepartment ->
								if ((pharmacyDepartment.name.contains(currentSearchQuery, true)) &&
									(!roundTheClock || pharmacyDepartment.is24_7)
								) {
									// With this flag a shop is kept only if it can supply every
									// cart product in the requested quantity.
									if (allGoodsThere) {
										// Skip stops the iteration at the first unavailable product
										var atLeastOne = false
										try {
											productsQuantityByProductId.keys.doForEach { productId ->
												if (!availability.isAvailable(
														pharmacyDepartment.id,
														productId,
														productsQuantityByProductId[productId]!!
													)
												) {
													atLeastOne = true
													// Skip ends doForEach at the first product that is
													// missing; the catch below swallows it.
													throw Skip
												}
											}
										} catch (skip: Skip) {}
										// Returns from this shop's lambda only, so iteration
										// continues with the next shop.
										if (atLeastOne) return@doForEach
									}
									pharmacyDepartments.add(pharmacyDepartment)
								}
							}

							// Sorted by distance from the last known location, nearest first; for
							// shops 300 m and 1200 m away, the 300 m one comes first.
							val sortedPharmacyDepartments = pharmacyDepartments.copyToKotlinMutableList()
							sortedPharmacyDepartments.sortWith(Comparator { a, b ->
								getDistanceInM(lastKnownLocation, a.location)
									.compareTo(getDistanceInM(lastKnownLocation, b.location))
							})
							fragment!!.updateData(sortedPharmacyDepartments.copyToList())
						}
					}
				)
			}
		)
	}

	private var cartDepartments: List<ShoppingCartDepartment>? = null

	override fun setCartDepartments(cartDepartments: List<ShoppingCartDepartment>) { this.cartDepartments = cartDepartments }

	override fun onViewDepartmentAction(pharmacyDepartment: Shop) {
		// Opens the department detail view centred on the shop's coordinates.
		activity!!.startDetailedDepartmentFragment(
			LatLng(pharmacyDepartment.location.latitude, pharmacyDepartment.location.longitude)
		)
	}

	override fun sendFirebaseAnalyticsData() {
		if (activity != null) {
			// Reports the screen name only while an activity is attached.
			PharmacyApp.firebaseAnalytics.setCurrentScreen(activity!!, "Самовывоз товаров", null)
		}
	}

	override fun onDestroyView() {
		activity!!.hideKeyboard()
	}


	// Written by getPharmacyDepartments on success and read by areAllProductsAvailable.
	private var productsAvailability: ProductsAvailability? = null
	private var quantityByProductId: FiniteMap<Long, Int>? = null
	private var ownDepartment: Shop? = null
	private var nearestDepartment: Shop? = null
	private var drag: Product? = null

	fun setOwnDepartment(ownDepartment: Shop?) {
		this.ownDepartment = ownDepartment
	}

	fun setNearestDepartment(nearestDepartment: Shop?) {
		this.nearestDepartment = nearestDepartment
	}

	fun setDrag(drag: Product?) {
		this.drag = drag
	}

	// Needs a prior successful load. With quantities {5→2, 9→1}, a shop that cannot supply one
	// unit of product 9 gives false. An empty cart gives true.
	fun areAllProductsAvailable(shopId: Long): Boolean {
		val keys = quantityByProductId!!.keys
		// Skip stops the iteration at the first unavailable product
		var atLeastOne = false
		try {
			keys.doForEach { productId ->
				if (!productsAvailability!!.isAvailable(shopId, productId, quantityByProductId!![productId]!!)) {
					atLeastOne = true
					throw Skip
				}
			}
		} catch (skip: Skip) {}
		return !atLeastOne
	}
}
