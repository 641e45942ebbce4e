/*
 * Presenter for the search screen: it injects its Realm and repository once the fragment is ready,
 * then turns fragment callbacks into activity navigation. Search queries go through productsApi,
 * results go back to the fragment, and errors appear as toasts. Cart badge visibility is computed
 * from Realm and pushed to this fragment and to other main fragments found by tag. The injection
 * in onFragmentReady must run before updateShoppingCartBadge reads realm.
 */
package com.ralrimex.add.presenters.main

import android.annotation.SuppressLint
import android.widget.Toast

import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.products.productsApi
import com.ralrimex.add.model.Product
import com.ralrimex.add.models.Drag
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.ISearchFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment
import com.ralrimex.add.views.fragments.main.DetailedDragFragment
import com.ralrimex.add.views.fragments.main.MainFragment
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment
import com.ralrimex.add.views.fragments.main.NewReminderFragment
import com.ralrimex.add.views.fragments.main.ProductsListFragment
import com.ralrimex.add.views.fragments.main.SearchFragment
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment

import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.struct.collection.ext.copy.toListIfNotAlready
import ic.util.log.LogLevel
import ic.util.log.globalLogger

import io.realm.Realm

import javax.inject.Inject

@SuppressLint("StaticFieldLeak")
class SearchFragmentPresenter :
	BaseFragmentPresenter<MainActivity, SearchFragment>(),
	ISearchFragmentPresenterOpts
{


	override fun onFragmentReady(fragment: SearchFragment) {
		super.onFragmentReady(fragment)
		// The fields below are filled here, not at construction, so realm and repository stay
		// uninitialized until onFragmentReady has run.
		DaggerNetworkComponent.builder()
				.applicationComponent((activity!!.application as PharmacyApp).component)
				.build()
				.inject(this)
		activity!!.showKeyboard()
	}


	@Inject lateinit var realm : Realm
	@Inject lateinit var repository : RetrofitRepository


	override fun onDragAction(drag: Product, uiUpdateListener: DetailedDragFragment.UIUpdateListener) = activity!!.startDetailedDragFragment(drag.id, uiUpdateListener)


	override fun onBasketAction(badgeChangeListener: MyShoppingCartFragment.BadgeChangeListener) {
		activity!!.hideKeyboard()
		activity!!.startMyShoppingCartFragment(badgeChangeListener)
	}


	// With no activity attached this yields Unit and the screen report is skipped.
	override fun sendFirebaseAnalyticsData() = activity?.let {
		PharmacyApp.firebaseAnalytics.setCurrentScreen(
				it,
				"Экран поиска",
				null
		)
	} ?: Unit


	override fun onBackButtonAction() {
		activity!!.hideKeyboard()
		activity!!.onBackPressed()
	}


	// Each outcome takes its own path: network failures show a fixed message, server errors show
	// the server's text, and products are turned into a list before reaching the fragment.
	override fun onSearchProductAction(productName : String) = productsApi.searchProducts(
			name = productName,
			onNetworkFailure = { showToast("Network failure") },
			onServerError = { showToast(it) },
			onSuccess = { products -> fragment!!.onDataUpdated(products.toListIfNotAlready()) }
	)


	override fun chooseDragItem(drag: Product) {
		// The product goes to a reminder fragment only if one is registered under that tag; either
		// way the keyboard is hidden and the screen closes.
		val fragment = activity!!.supportFragmentManager.findFragmentByTag("NewReminderFragment") as NewReminderFragment?
		fragment?.addDragItem(drag)

		activity!!.hideKeyboard()
		activity!!.onBackPressed()
	}


	override fun updateShoppingCartBadge() {
		// The badge shows when at least one stored Drag has countOnShoppingCart above zero: counts
		// 0 and 2 give true, while all zeros or no rows give false.
		if (realm.where(Drag::class.java).greaterThan("countOnShoppingCart", 0).findAll().size > 0) updateAllFragmentBadges(true)
		else updateAllFragmentBadges(false)
	}


	// Each other fragment is looked up by tag and skipped when absent.
	private fun updateAllFragmentBadges(show : Boolean) {
		fragment!!.updateShoppingCartBadge(show)

		val mainFragment = activity!!.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?
		mainFragment?.updateShoppingCartBadge(show)

		val subCatalogueFragment = activity!!.supportFragmentManager.findFragmentByTag("SubCatalogueFragment") as SubCatalogueFragment?
		subCatalogueFragment?.updateShoppingCartBadge(show)

		val productsListFragment = activity!!.supportFragmentManager.findFragmentByTag("ProductsListFragment") as ProductsListFragment?
		productsListFragment?.updateShoppingCartBadge(show)

		val buyHistoryFragment = activity!!.supportFragmentManager.findFragmentByTag("BuyHistoryFragment") as BuyHistoryFragment?
		buyHistoryFragment?.updateShoppingCartBadge(show)
	}
}


// Logs the text at debug level and shows it as a long toast.
private fun showToast(text : String) {
	val logger = globalLogger
	// The log write runs while holding the logger's mutex, and releasing it in finally frees the
	// lock even if implementLog throws.
	if (logger.isLogLevelEnabled(LogLevel.Debug)) {
		val mutex = (logger as Mutable).mutex
		mutex.seize()
		try {
			logger.implementLog(LogLevel.Debug, "showToast", "text: \"$text\"")
		} finally {
			mutex.release()
		}
	}
	Toast.makeText(thisApp, text, Toast.LENGTH_LONG).show()
}
