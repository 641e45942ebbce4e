/*
 * Shows details of one pharmacy department, fills its labels from the shop nearest to a given
 * coordinate and draws a static map with a marker there. The coordinate is kept in a field and in
 * the arguments bundle, so onCreate can restore it after recreation. Once the map is ready,
 * putMarkersOnMap adds the department marker and asks the presenter to try a route.
 * drawRouteToCurrentLocation registers a one-shot location listener whose first fix adds a second
 * marker and requests a route polyline from the presenter. drawRoute decodes an encoded polyline,
 * draws it and fits the camera to every marker. onDestroyView cancels the shop load, the location
 * callback and presenter requests.
 */
package com.ralrimex.add.views.fragments.main

import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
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
import com.google.android.gms.maps.model.PolylineOptions
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.custom.BetterToolbar
import com.ralrimex.add.dagger.components.DaggerPresentersComponent
import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.Shop
import com.ralrimex.add.presenters.main.DetailedDepartmentFragmentPresenter
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.adapters.DepartmentPicturesRecyclerViewAdapter
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration
import com.ralrimex.add.views.fragments.BaseFragment
import ic.base.throwables.EmptyException
import ic.ifaces.cancelable.Cancelable
import ic.struct.list.ext.getOrNull
import ic.struct.list.ext.reduce.minmax.minBy
import ic.util.geo.getDistanceInM
import java.util.Locale
import javax.inject.Inject

class DetailedDepartmentFragment : BaseFragment() {
    /**
     * Null until setDepartmentLatLng or onCreate supplies it; setPharmacyDepartmentDetails returns
     * early on null, while putMarkersOnMap and tryUpdateLocation assert it is non-null.
     */
    private var departmentLatLng: LatLng? = null
    private lateinit var googleMap: GoogleMap
    /**
     * Assigned only in putMarkersOnMap, so tryUpdateLocation and drawRoute must run after the map
     * is ready; holds the department marker first, then each current-location marker.
     */
    private lateinit var markers: MutableList<Marker?>
    @Inject lateinit var presenter: DetailedDepartmentFragmentPresenter

    @BindString(R.string.pharmacyDepartment) lateinit var title: String
    @BindView(R.id.toolbar) lateinit var toolbar: BetterToolbar
    @BindView(R.id.departmentImagesRecycleView) lateinit var departmentImagesRecycleView: RecyclerView
    @BindView(R.id.departmentRating) lateinit var departmentRating:  RatingBar
    @BindView(R.id.departmentStreet) lateinit var departmentStreet: TextView
    @BindView(R.id.firstPhoneNumber) lateinit var firstPhoneNumber: TextView
    @BindView(R.id.secondPhoneNumber) lateinit var secondPhoneNumber: TextView
    @BindView(R.id.workingDays) lateinit var workingDays: TextView
    @BindView(R.id.workingDaysLabel) lateinit var workingDaysLabel: TextView
    @BindView(R.id.weekEndsLabel) lateinit var weekEndsLabel: TextView
    @BindView(R.id.distanceToDepartment) lateinit var distanceToDepartment: TextView
    @BindView(R.id.distanceContainer) lateinit var distanceContainer: View

    @BindColor(R.color.normalRatingStar) @JvmField var normalRatingStar: Int = 0
    @BindColor(R.color.activeRatingStar) @JvmField var activeRatingStar: Int = 0

    /**
     * Shared by both phone views and builds a tel: URI from the clicked view's text, so text "123"
     * gives "tel:123".
     */
    private val phoneClickListener = View.OnClickListener { v ->
        presenter.onCallAction(String.format("tel:%s", (v as TextView).text))
    }

    /**
     * One-shot listener: after the first location or a declined location prompt it unregisters
     * itself and nulls this field, so later calls to drawRouteToCurrentLocation pass null and
     * onDestroyView has nothing to remove.
     */
    var updateListener: MainActivity.LocationUpdatesListener? = object : MainActivity.LocationUpdatesListener {
        override fun onLocationUpdated(location: Location) {
            tryUpdateLocation(location)
            presenter.removeLocationCallback(this)
            updateListener = null
        }

        override fun onTurnOnLocationCanceled() {
            presenter.removeLocationCallback(this)
            updateListener = null
        }
    }

    override fun resource() = R.layout.fragment_detailed_department

    override fun initUI() {
        firstPhoneNumber.setOnClickListener(phoneClickListener)
        secondPhoneNumber.setOnClickListener(phoneClickListener)
        firstPhoneNumber.typeface = Typeface.createFromAsset(context!!.assets, "fonts/ProximaNova-Bold.ttf")
        secondPhoneNumber.typeface = Typeface.createFromAsset(context!!.assets, "fonts/ProximaNova-Bold.ttf")
        workingDays.typeface = Typeface.createFromAsset(context!!.assets, "fonts/ProximaNova-Bold.ttf")
        // A TextView only scrolls a marquee while selected, when its layout sets marquee
        // ellipsizing.
        workingDays.isSelected = true
        initRecyclerView()
        initGoogleMap()
    }

    override fun onResume() {
        super.onResume()
        presenter.sendFirebaseAnalyticsData()
    }

    private fun initRecyclerView() {
        // The gallery comes from this fixed list of ten entries rather than from the loaded shop;
        // the same list goes to the preview action, so the clicked position indexes into it.
        @Suppress("UNCHECKED_CAST") val data =
                mutableListOf("https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg",
                        "https://blog.example/wp-content/uploads/2009/03/Propety-promotion-feature-Image.jpg")

        val adapter = DepartmentPicturesRecyclerViewAdapter(data)
        // Horizontal, not reversed, so pictures scroll sideways in list order.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        departmentImagesRecycleView.layoutManager = layoutManager
        val divider = ContextCompat.getDrawable(context!!, R.drawable.divider_horizontal_ten_dp)
        departmentImagesRecycleView.addItemDecoration(RecyclerViewItemDecoration(divider, 0))
        // Passes the clicked view, the whole list and the position so the preview can start at the
        // tapped picture.
        adapter.setBaseRecyclerViewItemClickListener { selectedView, position, _, _ ->
            presenter.onPicturePreviewAction(selectedView, data, position)
        }
        departmentImagesRecycleView.adapter = adapter

    }

    private fun initGoogleMap() {
        // The cast throws if the layout holds no SupportMapFragment under this id.
        val mapFragment = childFragmentManager.findFragmentById(R.id.bluredMap) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            this.googleMap = googleMap
            // All gestures are off, so the map acts as a fixed preview that only code moves.
            googleMap.uiSettings.setAllGesturesEnabled(false)
            // Returning true consumes marker taps, which suppresses the default info window and
            // camera centering.
            this.googleMap.setOnMarkerClickListener {
                return@setOnMarkerClickListener true
            }

            // setMapStyle returns false when the style cannot be parsed; the map then keeps its
            // default look and only a log line records it.
            if (!this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapFragment.context!!, R.raw.map_style))) {
                Log.e("Map", "Style parsing failed.")
            }
            this.googleMap.clear()
            putMarkersOnMap()
        }
    }

    private fun putMarkersOnMap() {
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.clear()
        val displayWidth = resources.displayMetrics.widthPixels
        // Sized for the department marker plus one current-location marker.
        markers = ArrayList(2)
        // departmentLatLng must be non-null here. It is set through setDepartmentLatLng and
        // restored from arguments when the fragment is recreated.
        val marker = googleMap.addMarker(MarkerOptions()
                .position(departmentLatLng!!).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)))
        markers.add(marker)
        // Zoom 15 centers on the department at street level before the sideways shift.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(departmentLatLng!!, 15F))
        // Scrolling right by a quarter of the screen width puts the marker left of center; a 1080
        // px wide screen moves 270 px.
        googleMap.moveCamera(CameraUpdateFactory.scrollBy((displayWidth / 4).toFloat(), 0f))
        presenter.tryToDrawRoute()
    }

    fun drawRouteToCurrentLocation() {
        // After the listener has fired once the field is null, so a repeat call passes null.
        presenter.startLocationUpdates(updateListener)
    }

    private fun tryUpdateLocation(lastKnownLocation: Location?) {
        // A null location adds nothing and requests no route.
        lastKnownLocation?.let { location ->
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)
            // Anchor 0.5, 0.5 centers the icon on the point instead of pinning it by its bottom
            // edge.
            var marker = googleMap.addMarker(MarkerOptions().position(
                    LatLng(location.latitude, location.longitude)).icon(icon).anchor(0.5f, 0.5f))
            markers.add(marker)
            // Requests the route from the current location to the department, in that order.
            presenter.getRoutePolyline(location.latitude, location.longitude, departmentLatLng!!.latitude, departmentLatLng!!.longitude)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setTitleText(title)
        toolbar.tile.letterSpacing = 0.3f
        toolbar.tile.typeface = Typeface.createFromAsset(toolbar.context.assets, "fonts/ProximaNova-Bold.ttf")
        toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        // Injection happens here, so the presenter is not set before onActivityCreated.
        DaggerPresentersComponent
                .builder()
                .applicationComponent((requireActivity().application as PharmacyApp).component)
                .build()
                .inject(this)
        presenter.onFragmentReady(this)
        setPharmacyDepartmentDetails()
    }
    
    private var department: Shop? = null

    private var loadShopTask: Cancelable? = null
    private fun setPharmacyDepartmentDetails() {
        // Cancels an earlier load so its late result cannot overwrite the labels.
        loadShopTask?.cancel()
        // Copying into a local val lets the callback capture a non-null snapshot even if the field
        // changes later.
        val departmentLatLng = departmentLatLng ?: return
        // The first two callbacks do nothing; the third receives the shop list.
        loadShopTask = shopsApi.getShops(
                {}, {}, {
            // Pick the shop closest to the requested location
            val department = try { it.minBy(fun(shop: Shop): Float =
                getDistanceInM(ic.util.geo.Location(departmentLatLng.latitude, departmentLatLng.longitude), shop.location)
            ) } catch (e: EmptyException) { return@getShops }
            this.department = department

            departmentStreet.text = department.name
            // Missing numbers become blank text, so a shop with one phone leaves the second view
            // empty.
            firstPhoneNumber.text = department.phones.getOrNull(0) ?: ""
            secondPhoneNumber.text = department.phones.getOrNull(1) ?: ""
            workingDays.text = department.workingHours
            // Distance is shown only when a current location is known; dividing by 1000 turns
            // meters into km, so 2345 prints as "2.3 km", and Locale.US keeps the dot as decimal
            // separator.
            Utils.getCurrentLocation()?.let {
                val kmDist = Utils.distance(it.latitude, it.longitude, department.location.latitude, department.location.longitude) / 1000
                distanceToDepartment.text = String.format(Locale.US, "%.1f km", kmDist)
                distanceContainer.visibility = View.VISIBLE
            }
        })
    }

    override fun onDestroyView() {
        loadShopTask?.cancel()
        loadShopTask = null
        // Removes the listener only if it has not already unregistered itself.
        updateListener?.let { presenter.removeLocationCallback(it) }
        presenter.cancelRequests()
        super.onDestroyView()
    }

    fun drawRoute(points: String) {
        val routePoints = decodePoly(points)
        // Draws the decoded route as a 12 px geodesic line in a fixed blue.
        googleMap.addPolyline(PolylineOptions().addAll(routePoints).width(12f).color(Color.parseColor("#05b1fb")).geodesic(true))
        val displayWidth = resources.displayMetrics.widthPixels
        val displayHeight = resources.displayMetrics.heightPixels
        val builder = LatLngBounds.Builder()
        markers.forEach {
            builder.include(it!!.position)
        }
        val bounds = builder.build()
        // Fits all markers into a box a third of the screen in each dimension, so 1080 by 1920
        // gives 360 by 640 and the zoom stays wide.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, displayWidth / 3, displayHeight / 3, 0)
        googleMap.animateCamera(cu, object : GoogleMap.CancelableCallback {
            // Reapplies the quarter-width shift from putMarkersOnMap once the fit ends; an
            // interrupted animation skips it.
            override fun onFinish() {
                googleMap.animateCamera(CameraUpdateFactory.scrollBy((displayWidth / 4).toFloat(), 0f))
            }

            override fun onCancel() {

            }
        })
    }

    // Decodes an encoded polyline string into a list of coordinates
    private fun decodePoly(encoded: String): List<LatLng> {
        // Coordinates are stored as deltas from the previous point, so lat and lng accumulate
        // across the loop.
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character minus 63 gives a 6-bit chunk: the low 5 bits are data, least
                // significant chunk first, and bit 0x20 means another chunk follows.
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit carries the sign: result 4 decodes to 2, result 3 to -2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // Values are in units of 1E-5 degrees, so an accumulated 3850000 becomes 38.5.
            val p = LatLng(lat.toDouble() / 1E5, lng.toDouble() / 1E5)
            poly.add(p)
        }

        return poly
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores from the arguments only when no value was already set on this instance.
        if (departmentLatLng == null) {
            departmentLatLng = arguments?.getParcelable(ARG_DEPARTMENT_LAT_LNG)
        }
    }

    fun setDepartmentLatLng(departmentLatLng: LatLng?) {
        this.departmentLatLng = departmentLatLng
        // With no arguments bundle, the value lives only in the field and is lost on recreation.
        arguments?.putParcelable(ARG_DEPARTMENT_LAT_LNG, departmentLatLng)
    }

    companion object {
        const val TAG = "DetailedDepartmentFragment"
        private const val ARG_DEPARTMENT_LAT_LNG = "departmentLatLng"

        @JvmStatic fun newInstance(departmentLatLng: LatLng?): DetailedDepartmentFragment {
            val args = Bundle()
            val fragment = DetailedDepartmentFragment()
            // The setter also stores the coordinates in the arguments bundle so they survive
            // recreation.
            fragment.arguments = args
            // The bundle is attached first so this setter can write the coordinates into it.
            fragment.setDepartmentLatLng(departmentLatLng)
            return fragment
        }
    }
}
