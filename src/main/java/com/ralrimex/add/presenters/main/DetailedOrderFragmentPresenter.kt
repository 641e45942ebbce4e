/*
 * Backs the screen showing one past purchase: it opens item details, loads a branch by id, keeps
 * shopping-cart badges in sync and can put a whole past order back into the cart. Dependencies,
 * including the Realm instance, are injected in onFragmentReady, so the other methods must run
 * only afterwards. The cart is stored in Realm as Drag records whose countOnShoppingCart is above
 * zero. reorder writes those records and then opens the cart, while updateShoppingCartBadge reads
 * them to switch badges on or off across the main screens, which it finds by tag.
 */
package com.ralrimex.add.presenters.main

import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.Shop
import com.ralrimex.add.models.Drag
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse
import com.ralrimex.add.models.buyhistory.OrderItem
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.IDetailedOrderFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.utils.SharedPrefs
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.DetailedOrderFragment
import com.ralrimex.add.views.fragments.main.MainFragment
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment
import com.ralrimex.add.views.fragments.main.ProductsListFragment
import com.ralrimex.add.views.fragments.main.SearchFragment
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment
import io.realm.Realm
import javax.inject.Inject

class DetailedOrderFragmentPresenter : BaseFragmentPresenter<MainActivity, DetailedOrderFragment>(), IDetailedOrderFragmentPresenterOpts {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var repository : RetrofitRepository

    @Inject
    lateinit var realm : Realm

    override fun onFragmentReady(fragment: DetailedOrderFragment) {
        super.onFragmentReady(fragment)

        DaggerNetworkComponent
                .builder()
                .applicationComponent((activity!!.application as PharmacyApp).component)
                .build()
                .inject(this)

        activity!!.hideKeyboard()
    }

    override fun onDragAction(orderItem: OrderItem) {
        activity!!.startDetailedDragFragment(orderItem.id,null)
    }

    override fun sendFirebaseAnalyticsData() {
        if (activity != null) {
            val firebaseAnalytics: FirebaseAnalytics = PharmacyApp.firebaseAnalytics
            firebaseAnalytics.setCurrentScreen(
                activity!!,
                "История покупок. Просмотр покупки",
                null
            )
        }
    }

    /**
     * Assigned only after a successful non-null shop load; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pharmacyDepartment : Shop
    override fun getBranchById(branchId: Long) {
        // Network and server errors are ignored, and a null shop returns early from the callback,
        // so the fragment is updated only when a shop arrives; fragment?. skips the update if the
        // view is gone.
        shopsApi.getShop(
            shopId = branchId,
            onNetworkFailure = {},
            onServerError = {},
            onSuccess = { shop ->
                pharmacyDepartment = shop ?: return@getShop
                fragment?.updateNearestDepartment(pharmacyDepartment)
            }
        )
    }

    override fun updateShoppingCartBadge() {
        // Counts Drag rows with countOnShoppingCart above zero; for example, two drugs in the cart
        // give 2 and the badge is shown, while an empty cart gives 0 and it is hidden.
        val count: Int = realm.where(Drag::class.java).greaterThan("countOnShoppingCart", 0).findAll().size
        if (count > 0) {
            //show badge
            updateAllFragmentBadges(true)
        } else {
            updateAllFragmentBadges(false)
        }
    }

    private fun updateAllFragmentBadges(active: Boolean) {
        fragment!!.updateShoppingCartBadge(active)
        // Each other screen is looked up by its tag and updated only if the fragment manager
        // currently holds it; absent screens are skipped.
        val mainFragment = activity!!.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?
        if (mainFragment != null) {
            mainFragment.updateShoppingCartBadge(active)
        }
        val subCatalogueFragment = activity!!.supportFragmentManager.findFragmentByTag("SubCatalogueFragment") as SubCatalogueFragment?
        if (subCatalogueFragment != null) {
            subCatalogueFragment.updateShoppingCartBadge(active)
        }
        val productsListFragment = activity!!.supportFragmentManager.findFragmentByTag("ProductsListFragment") as ProductsListFragment?
        if (productsListFragment != null) {
            productsListFragment.updateShoppingCartBadge(active)
        }
        val searchFragment = activity!!.supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment?
        if (searchFragment != null) {
            searchFragment.updateShoppingCartBadge(active)
        }
    }

    /**
     * Each order item gets its own transaction. An existing Drag has its cart count raised by one,
     * not by the item's quantity, and a missing one is created with count 1 and the item's
     * details. For example, an order of A, already in the cart with count 2, and an absent B
     * leaves A at 3 and B at 1.
     */
    override fun reorder(buyHistoryResponse: BuyHistoryResponse) {
        for (orderItem in buyHistoryResponse.orderItems) {
            realm.executeTransaction {

                val drag = it.where(Drag::class.java).equalTo("id",orderItem.id).findFirst()

                if (drag != null) {
                    drag.countOnShoppingCart+=1
                    // copyToRealmOrUpdate matches on the primary key, so the existing row is
                    // updated rather than duplicated.
                    it.copyToRealmOrUpdate(drag)
                } else  {
                    val newDrag = Drag(orderItem.id).apply {
                        price = orderItem.price
                        imageUrl = orderItem.img
                        countOnShoppingCart = 1
                        quantity = orderItem.quantity
                        name = orderItem.nameGood
                    }
                    it.copyToRealmOrUpdate(newDrag)
                }
            }
        }

        // The cart opens once, after every item has been written.
        startShoppingCartFragment()
    }

    private fun startShoppingCartFragment() {
        // The listener passed to the cart ignores changes to active and clears this screen's badge
        // when the cart reports inactive.
        onBasketAction { active ->
            if (active) return@onBasketAction
            fragment!!.updateShoppingCartBadge(false)
        }
    }

    override fun onBasketAction(badgeChangeListener: MyShoppingCartFragment.BadgeChangeListener) {
        activity!!.startMyShoppingCartFragment(badgeChangeListener)
    }
}
