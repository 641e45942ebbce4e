/*
 * Presenter for a sales and promotions list that injects Realm and a network repository when its
 * fragment is ready, and opens product details and the cart through MainActivity. It keeps the
 * cart state in the UI in step with Realm, where cart contents are Drag records whose
 * countOnShoppingCart is above zero. The same query feeds both the badge flag and the list used to
 * refresh item add buttons. The badge flag is pushed to this fragment and to any other tagged
 * fragments currently in the activity's fragment manager.
 */
package com.ralrimex.add.presenters.main

import android.app.Activity
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.model.Product
import com.ralrimex.add.models.Drag
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.ISalesAndPromotionsFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment
import com.ralrimex.add.views.fragments.main.DetailedDragFragment
import com.ralrimex.add.views.fragments.main.MainFragment
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment
import com.ralrimex.add.views.fragments.main.ProductsListFragment
import com.ralrimex.add.views.fragments.main.SalesAndPromotionsFragment
import com.ralrimex.add.views.fragments.main.SearchFragment
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment
import io.realm.Realm
import javax.inject.Inject

class SalesAndPromotionsFragmentPresenter : BaseFragmentPresenter<MainActivity, SalesAndPromotionsFragment>(),
        ISalesAndPromotionsFragmentPresenterOpts {

    @Inject
    lateinit var realm: Realm

    @Inject
    lateinit var repository: RetrofitRepository

    /**
     * realm and repository are lateinit and are filled only here, so updateShoppingCartBadge and
     * updateAdaptersItemsAddButton must not run before this.
     */
    override fun onFragmentReady(fragment: SalesAndPromotionsFragment) {
        super.onFragmentReady(fragment)
        DaggerNetworkComponent.builder()
                .applicationComponent((activity!!.application as PharmacyApp).component)
                .build()
                .inject(this)
    }

    override fun fetchData() {
    }

    override fun onDragAction(drag: Product, uiUpdateListener: DetailedDragFragment.UIUpdateListener) {
        // Only the product id and the listener are passed on; the detail screen gets no other
        // product data from here.
        activity!!.startDetailedDragFragment(drag.id, uiUpdateListener)
    }

    override fun onShoppingCartAction(badgeChangeListener: MyShoppingCartFragment.BadgeChangeListener) {
        (activity!!).startMyShoppingCartFragment(badgeChangeListener)
    }

    override fun updateShoppingCartBadge() {
        // greaterThan is strict. With one Drag at count 2 the result is non-empty and the badges
        // show; if every record has count 0, the badges hide.
        if (realm.where(Drag::class.java).greaterThan("countOnShoppingCart", 0).findAll().isNotEmpty())
            updateAllFragmentBadges(true)
        else updateAllFragmentBadges(false)
    }

    private fun updateAllFragmentBadges(show: Boolean) {
        // This fragment is updated first. Each other fragment is looked up by tag and updated only
        // when the lookup finds it, since findFragmentByTag returns null for fragments not in the
        // manager.
        fragment!!.updateShoppingCartBadge(show)
        if ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? != null)
            ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment).updateShoppingCartBadge(show)
        if ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("SubCatalogueFragment") as SubCatalogueFragment? != null)
            ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("SubCatalogueFragment") as SubCatalogueFragment).updateShoppingCartBadge(show)
        if ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("ProductsListFragment") as ProductsListFragment? != null)
            ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("ProductsListFragment") as ProductsListFragment).updateShoppingCartBadge((show))
        if ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("BuyHistoryFragment") as BuyHistoryFragment? != null)
            ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("BuyHistoryFragment") as BuyHistoryFragment).updateShoppingCartBadge((show))
        if ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment? != null)
            ((activity!! as MainActivity).supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment).updateShoppingCartBadge(show)
    }

    private fun getGoodsOnShoppingCart (): List<Drag> {
        // Returns the Realm query results directly as a List; an empty cart gives an empty list.
        return realm.where(Drag::class.java).greaterThan("countOnShoppingCart", 0).findAll()
    }

    override fun updateAdaptersItemsAddButton() {
        fragment!!.updateItemsAddButton(getGoodsOnShoppingCart())
    }

    override fun sendFirebaseAnalyticsData () {
        // The null check skips reporting when no activity is attached, so the !! cast below cannot
        // fail on null.
        if (activity != null) {
            PharmacyApp.firebaseAnalytics.setCurrentScreen(activity!! as Activity, "Акции и предложения", null)
        }
    }
}
