/*
 * Shows pharmacy shops as clustered markers on a map, follows the device location and keeps track
 * of the current city. Shops come from the shops API, either for a chosen city or with no city.
 * They are kept in shops and drawn by putMarkersOnMap, which does nothing until the map, the views
 * and the list are all present. The map callback starts a fresh load, so the markers are drawn
 * once the map exists. Location fixes arrive through the presenter's listener and go to
 * onLocationFound, which moves the "Your location" marker. On a large move it also stores the fix
 * and looks up the city name on a background thread.
 */
package com.ralrimex.add.views.fragments.main.pharmacies

import android.graphics.Typeface
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import butterknife.BindString
import butterknife.BindView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.custom.BetterButton
import com.ralrimex.add.custom.BetterToolbar
import com.ralrimex.add.dagger.components.DaggerPresentersComponent
import com.ralrimex.add.io.shops.getShopsApi
import com.ralrimex.add.model.Shop
import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.BaseFragment
import ic.ifaces.cancelable.Cancelable
import ic.struct.list.List
import ic.struct.list.ext.foreach.forEach
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class MapPharmaciesFragment : BaseFragment(), ClusterManager.OnClusterItemClickListener<ClusterMarker> {

    /**
     * Receives the chosen city and the switch to the other view; set only through
     * setOptionListener and dereferenced with !! when a city is picked or the book item is tapped.
     */
    private var optionListener: PharmaciesOptionsListener? = null
    private var googleMap: GoogleMap? = null
    private var location: Location? = null
    private var cityLocation: String? = null

    /**
     * Created in the same map callback that sets googleMap, so the googleMap null check in
     * putMarkersOnMap also means this is set.
     */
    var mClusterManager: ClusterManager<ClusterMarker>? = null

    /**
     * Kept so it can be removed on the next fix, and re-added at its last position after
     * putMarkersOnMap clears the map.
     */
    private var myLocationMarker: Marker? = null

    @BindView(R.id.cityName)
    @JvmField
    var cityNameTextView: TextView? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: BetterToolbar? = null

    @BindView(R.id.chooseCityButton)
    @JvmField
    var chooseCityButton: BetterButton? = null

    @BindString(R.string.departmentMap)
    @JvmField
    var departmentMap: String? = null

    @BindString(R.string.enableLocation)
    @JvmField
    var enableLocation: String? = null

    @BindString(R.string.locationNotEnabled)
    @JvmField
    var locationNotEnabled: String? = null

    private var isPositiveButtonPressed: Boolean = false

    /**
     * The shop request in flight; every callback sets it back to null, so a non-null value means a
     * load is still pending.
     */
    private var task: Cancelable? = null

    @Inject
    @JvmField
    var presenter: MapMapPharmaciesFragmentPresenter? = null
    /**
     * Null until the first successful load, which keeps putMarkersOnMap from drawing anything.
     */
    private var shops: List<Shop>? = null

    private fun updateShops(cityId: Long?) {
        // Cancelling the previous request means only the latest city's result reaches shops; a
        // failed load leaves the previous list and markers as they were.
        task?.cancel()
        task = getShopsApi().getShops(
            cityId,
            onNetworkFailure = {
                task = null
            },
            onServerError = {
                task = null
            },
            onSuccess = {shops ->
                task = null
                this.shops = shops
                putMarkersOnMap()
            })
    }

    override fun resource(): Int {
        return R.layout.fragment_map_pharmacies
    }

    override fun initUI() {
        cityNameTextView!!.text = Utils.getCurrentLocationCity()
        initGoogleMap()
        // A first load with no city id; the map callback starts another one once the map is ready.
        updateShops(null)
        chooseCityButton!!.setOnClickListener {
            // Picking a city updates the label, reloads this map for that city id and passes the
            // city on to the options listener.
            presenter!!.onCityChooseAction { city ->
                cityNameTextView!!.text = city.name
                updateShops(city.id)
                optionListener!!.updateShops(city)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter!!.sendFirebaseAnalyticsData()
    }

    private fun putMarkersOnMap() {
        if(shops == null) return
        if (cityNameTextView == null) return
        if (googleMap == null) return
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        googleMap!!.uiSettings.isMyLocationButtonEnabled = false
        // clear removes every marker, including the location marker, which is why it is added
        // again just below.
        googleMap!!.clear()
        mClusterManager!!.clearItems()

        if (myLocationMarker != null) {
            myLocationMarker = googleMap!!.addMarker(
                MarkerOptions()
                    .position(myLocationMarker!!.position)
                    .title(YOUR_LOCATION)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
            )
        }
        // The cluster manager gets camera-idle events so it can regroup markers as the zoom
        // changes, and below it also gets marker clicks.
        googleMap!!.setOnCameraIdleListener(mClusterManager)
        mClusterManager!!.renderer =
            PharmaciesRenderer(context, googleMap, mClusterManager)
        val markers = ArrayList<ClusterMarker>()

        shops!!.forEach { shop ->
            val latLng = LatLng(
                shop.location.latitude,
                shop.location.longitude
            )
            markers.add(ClusterMarker(latLng))
        }

        mClusterManager!!.addItems(markers)

        googleMap!!.setOnMarkerClickListener(mClusterManager)

        // A tap on a shop passes its position to the presenter, which is how the shop is
        // identified; returning false leaves the map's default marker handling in place.
        mClusterManager!!.setOnClusterItemClickListener { marker ->
            if(YOUR_LOCATION == marker.title) return@setOnClusterItemClickListener false
            presenter!!.onDetailedDepartmentAction(marker.position)
            false
        }

        mClusterManager!!.cluster()

        // With no shops the camera stays where it is; with one it centres on it at zoom 15; with
        // several it fits all of them.
        if (markers.size > 0) {
            if (markers.size == 1) {
                googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        markers[0].position,
                        15f
                    )
                )
            } else {
                val builder = LatLngBounds.Builder()

                for (marker in markers) {
                    builder.include(marker.position)
                }

                val bounds = builder.build()

                // These are passed as the width and height of the area the bounds must fit, with
                // zero padding; a 1080x1920 screen gives a 1080 by 640 pixel area.
                val paddingWidth = width
                val paddingHeight = height / 3
                val padding = 0

                val cu = CameraUpdateFactory.newLatLngBounds(bounds, paddingWidth, paddingHeight, padding)

                googleMap!!.animateCamera(cu)
            }
        }
    }

    private fun onLocationFound(location: Location) {
        // For example, a fix 800 m from the stored one gives 0.8 and refreshes; one 300 m away is
        // ignored here, but the marker below still moves.
        val previous = this.location
        // Refresh only on the first fix or after moving more than 0.5 km
        if (previous == null || Utils.distance(
                previous.latitude,
                previous.longitude,
                location.latitude,
                location.longitude
            ) / 1000 > 0.5
        ) {
            this.location = location
            Utils.updateCurrentLocation(location)
            updateNearestPharmacyDepartment(location)
        }

        // The marker follows every fix, even when the stored location is not refreshed.
        if (myLocationMarker != null) {
            myLocationMarker!!.remove()
            myLocationMarker = null
        }

        if (googleMap != null) {
            val waypoint = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)
            myLocationMarker = googleMap!!.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .icon(waypoint)
                    .title(YOUR_LOCATION)
                    .anchor(0.5f, 0.5f)
            )
        }
    }

    private fun updateNearestPharmacyDepartment(location: Location) {
        try {
            // A Russian default locale looks for ru-RU; any other language looks for uk-UA. The
            // loop keeps the last matching available locale, or the default if none matches.
            var cityLanguage = Locale.getDefault().language
            var cityCountry = "UA"

            if (Locale.getDefault().language == LANG_RU) {
                cityCountry = "RU"
            } else {
                cityLanguage = LANG_UA
            }

            var cityLocale = Locale.getDefault()

            for (cur in Locale.getAvailableLocales()) {
                if (cur.language == cityLanguage && cur.country == cityCountry) {
                    cityLocale = cur
                }
            }

            // Asks for up to 15 addresses and keeps the first city name among them as the current
            // city. Geocoder failures, such as an IOException without network, are only logged.
            val geoContext = context!!.applicationContext
            val geoLocale = cityLocale
            // The Geocoder lookup blocks, so it runs on its own thread; the city name is posted
            // back to the main looper before it is stored.
            Thread {
                try {
                    Geocoder(geoContext, geoLocale)
                        .getFromLocation(location.latitude, location.longitude, 15)
                        ?.firstOrNull { it.locality != null }
                        ?.let { address ->
                            Handler(Looper.getMainLooper()).post {
                                Utils.setCurrentLocationCity(address.locality)
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } catch (e: Exception) {
            // This outer catch covers the setup before the thread starts, including context!!
            // throwing when the fragment is not attached.
            e.printStackTrace()
        }
    }

    /**
     * The map fragment with id largeMap must be in the child fragment manager, or the !! throws.
     */
    private fun initGoogleMap() {
        (childFragmentManager.findFragmentById(R.id.largeMap) as SupportMapFragment?)!!
            .getMapAsync { googleMap ->
                this.googleMap = googleMap
                mClusterManager = ClusterManager(context, this.googleMap)

                // setMapStyle returns false when the style JSON cannot be parsed; the map then
                // keeps its default look and only an error is logged.
                if (!this.googleMap!!.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this.toolbar!!.context, R.raw.map_style
                        )
                    )
                ) {
                    Log.e("Map", "Style parsing failed.")
                }

                if (cityLocation == null) {
                    cityLocation = Utils.getCurrentLocationCity()
                }

                // Reloading here ensures the draw happens after googleMap and mClusterManager
                // exist.
                updateShops(null)
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toolbar!!.setTitleText(departmentMap)
        toolbar!!.tile.letterSpacing = TITLE_LETTER_SPACING
        toolbar!!.tile.typeface =
            Typeface.createFromAsset(
                toolbar!!.context.assets,
                BOLD_FONT
            )
        toolbar!!.inflateMenu(R.menu.menu_book)
        // The book item switches views through the options listener; every item reports as
        // handled.
        toolbar!!.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.book -> {
                    optionListener!!.onViewChange(false)
                }
            }
            true
        }

        // Injection has to happen before any presenter call; onResume runs after this in the
        // fragment lifecycle, so its presenter!! finds a value.
        DaggerPresentersComponent.builder()
            .applicationComponent(
                (activity!!.application as PharmacyApp).component
            )
            .build()
            .inject(this)
        presenter!!.onFragmentReady(this)
    }

    fun startLocationUpdates() {
        // Each fix goes to tryUpdateLocation. A refusal to turn location on is reported to the
        // presenter only while no fix has been stored.
        presenter!!.startLocationUpdates(object : MainActivity.LocationUpdatesListener {
            override fun onLocationUpdated(location: Location) {
                tryUpdateLocation(location)
            }

            override fun onTurnOnLocationCanceled() {
                if (location != null) return
                presenter!!.onDenyTurnLocationOn()
            }
        })
    }

    private fun tryUpdateLocation(location: Location?) {
        if (location != null) {
            onLocationFound(location)
        }
    }

    override fun onDestroyView() {
        // The request is cancelled before the view goes, so a late result cannot draw onto a
        // destroyed map.
        task?.cancel()
        task = null
        presenter!!.cancelRequests()
        super.onDestroyView()
    }

    fun setOptionListener(optionListener: PharmaciesOptionsListener?) {
        this.optionListener = optionListener
    }

    override fun onClusterItemClick(clusterMarker: ClusterMarker?): Boolean {
        // Returns true for every item without doing anything; taps on shops are handled by the
        // listener set in putMarkersOnMap.
        return true
    }

    companion object {

        private const val YOUR_LOCATION = "Your location"
        private const val LANG_RU = "ru"
        private const val LANG_UA = "uk"
        private const val TITLE_LETTER_SPACING = 0.3f
        private const val BOLD_FONT = "fonts/ProximaNova-Bold.ttf"

        @JvmStatic
        fun newInstance(optionsListener: PharmaciesOptionsListener?): MapPharmaciesFragment {
            val args = Bundle()
            val fragment = MapPharmaciesFragment()
            // The listener is set on the instance, not in the arguments bundle, which stays empty.
            fragment.setOptionListener(optionsListener)
            fragment.arguments = args
            return fragment
        }
    }
}
