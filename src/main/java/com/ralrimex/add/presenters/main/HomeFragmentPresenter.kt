/*
 * Drives the home screen. It finds the shop nearest to the device, keeps the unread-notification
 * badge current and routes the screen's buttons to the activity's navigation methods. Realm,
 * SharedPrefs and the repository are injected in onFragmentReady, so realm must not be used before
 * that call. The same call registers the badge receiver, which onDestroyView unregisters together
 * with the location listener and the pending shops request. loadShop starts the chain: a permitted
 * location fix leads to a download of all shops, and then either the nearest shop or a stop signal
 * goes to the fragment.
 */
package com.ralrimex.add.presenters.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.maps.model.LatLng
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.Shop
import com.ralrimex.add.models.Drag
import com.ralrimex.add.models.Notification
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.IHomeFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.utils.SharedPrefs
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.dialogs.TipTourFragment
import com.ralrimex.add.views.fragments.main.HomeFragment
import com.ralrimex.add.views.fragments.main.MainFragment
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment

import ic.ifaces.cancelable.Cancelable
import ic.util.geo.lastKnownLocation

import io.realm.Realm
import io.realm.RealmResults

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import tourguide.tourguide.Overlay

class HomeFragmentPresenter : BaseFragmentPresenter<MainActivity, HomeFragment>(), IHomeFragmentPresenterOpts {

    @Inject
    lateinit var realm: Realm

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var repository: RetrofitRepository

    /**
     * The running shops download, held so that onDestroyView can cancel it. It is null when no
     * download was started and after teardown.
     */
    private var shopsTask: Cancelable? = null

    // The notifications screen sends this after it reads, deletes or clears notifications
    private val notificationCountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast can arrive when the fragment or its view is gone, and then there is
            // nothing to update.
            val view: View = fragment?.view ?: return
            fragment!!.updateNotificationCounter(
                getUnreadNotifications().size,
                view.findViewById<ImageView>(R.id.notificationIcon),
                view.findViewById<TextView>(R.id.notificationBadge)
            )
        }
    }

    // The first fix is enough: the nearest of all shops to it is shown
    private val locationUpdatesListener = object : MainActivity.LocationUpdatesListener {

        override fun onLocationUpdated(location: Location) {
            // Unsubscribes first, so later fixes start no further downloads.
            activity!!.removeLocationCallback(this)
            // The fix is also stored in lastKnownLocation, so it outlives this listener.
            lastKnownLocation = ic.util.geo.Location(latitude = location.latitude, longitude = location.longitude)
            // The finder fills the refs while it walks the shops. When nearestShop stays null, as
            // it does for an empty list, the fragment is told to stop, just as on a failure.
            shopsTask = shopsApi.getShops(
                onNetworkFailure = { fragment?.stopCalculatingNearestDepartment() },
                onServerError = { fragment?.stopCalculatingNearestDepartment() },
                onSuccess = { shops ->
                    val atLeastOneShop = Ref.BooleanRef()
                    val nearestShop = Ref.ObjectRef<Shop?>()
                    shops.breakableForEach(NearestShopFinder(atLeastOneShop, Ref.FloatRef(), nearestShop))
                    val shop = nearestShop.element
                    if (shop == null) fragment?.stopCalculatingNearestDepartment()
                    else fragment?.updateNearestDepartment(shop)
                }
            )
        }

        // The user declined to turn location on, so no fix will come.
        override fun onTurnOnLocationCanceled() {
            fragment?.stopCalculatingNearestDepartment()
        }

    }

    override fun onFragmentReady(fragment: HomeFragment) {
        super.onFragmentReady(fragment)
        // Injection must come before any use of realm, sharedPrefs or repository, because these
        // lateinit fields throw until it runs.
        DaggerNetworkComponent.builder()
            .applicationComponent((activity!!.application as PharmacyApp).component)
            .build()
            .inject(this)
        // Paired with the unregister in onDestroyView. The action string must match the one the
        // sender uses.
        LocalBroadcastManager.getInstance(activity!!)
            .registerReceiver(notificationCountReceiver, IntentFilter("notificationCountChanged"))
    }

    // Location is asked for by the pharmacies map; without it there is no nearest pharmacy
    fun loadShop() {
        // Without the fine-location permission, no updates are requested and the fragment stops
        // calculating at once.
        if (activity!!.checkForPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity!!.startLocationUpdates(locationUpdatesListener)
        } else {
            fragment!!.stopCalculatingNearestDepartment()
        }
    }

    /**
     * Runs a fresh query on every call; the badge shows the size of its result.
     */
    fun getUnreadNotifications(): RealmResults<Notification> =
        realm.where(Notification::class.java).equalTo("isRead", false).findAll()

    fun onDiscountCardAction() {
        activity!!.starBigDiscountCardFragment()
    }

    override fun sendFirebaseAnalyticsData() {
        // Skipped while the presenter has no activity.
        if (activity != null) {
            PharmacyApp.firebaseAnalytics.setCurrentScreen(activity!!, "Главная", null)
        }
    }

    override fun startTourTipsDialog(
        title: String,
        message: String,
        targetImageView: View,
        overlayStyle: Overlay.Style,
        dismissDialogListener: TipTourFragment.DismissDialogListener
    ) {
        activity!!.startTourGuideDialog(title, message, targetImageView, overlayStyle, dismissDialogListener)
    }

    // The home tips are followed by the tips of the navigation bar, which MainFragment holds
    override fun onNavigationBarTips() {
        (activity!!.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?)
            ?.continueShowTips()
    }

    override fun onMapAction(pharmacyLocation: LatLng) {
        activity!!.startDetailedDepartmentFragment(pharmacyLocation)
    }

    override fun onBarCodeScannerAction() {
        activity!!.startBarCodeScannerFragment()
    }

    override fun onNetworkNotificationsAction() {
        activity!!.startNotificationFragment()
    }

    override fun onProfileAction() {
        activity!!.startProfileFragment()
    }

    override fun updateShoppingCartBadge() {
        // Only ever turns the badge on, as on the catalogue
        if (realm.where(Drag::class.java).greaterThan("countOnShoppingCart", 0).findAll().size > 0)
            fragment!!.updateShoppingCartBadge(true)
    }

    override fun onBasketAction(listener: MyShoppingCartFragment.BadgeChangeListener) {
        activity!!.startMyShoppingCartFragment(listener)
    }

    override fun onBuyHistoryAction() {
        activity!!.startBuyHistoryFragment()
    }

    /**
     * Undoes what onFragmentReady and loadShop set up: the receiver, the location updates and the
     * pending shops request.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(notificationCountReceiver)
        activity!!.removeLocationCallback(locationUpdatesListener)
        shopsTask?.cancel()
        // Cleared so the field does not keep holding the finished task.
        shopsTask = null
    }

}
