/*
 * Adapts the MapCarrier interface to a Google Maps MapView. Calls must follow an order: initView
 * creates the view, open drives the view lifecycle and configures the GoogleMap in an async
 * callback before calling onReady, the add, remove and camera methods then work on that map, and
 * close tears it all down. Markers with toCluster set go through the ClusterManager. Other markers
 * become plain Google markers, tracked in two lookup maps so that clicks and removals can be
 * matched either way. Padding and the camera callback are kept in fields, so values set before the
 * map is ready still take effect.
 */
package ic.android.ms.google.maps

import android.content.Context
import android.view.View

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.ClusterManager

import ic.android.ms.maps.MapCarrier
import ic.android.ms.maps.MapMarker
import ic.android.ms.maps.MapPolyline
import ic.android.util.handler.globalHandler
import ic.ifaces.cancelable.Cancelable
import ic.struct.collection.Collection
import ic.struct.collection.ext.foreach.forEach
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.util.geo.Location

class GoogleMapCarrier : MapCarrier {


	/**
	 * Kept so that padding set before the map exists is applied once open's callback runs.
	 */
	private var leftPx: Int = 0
	private var topPx: Int = 0
	private var rightPx: Int = 0
	private var bottomPx: Int = 0

	private var context: Context? = null
	private var mapView: MapView? = null
	private var googleMap: GoogleMap? = null

	private val gMarkersByMapMarker: EditableMap<MapMarker, Marker> =
		DefaultEditableMap()

	/**
	 * Reverse of gMarkersByMapMarker, read by the marker click listener to turn a Google marker
	 * back into its MapMarker.
	 */
	private val mapMarkersByGMarker: EditableMap<Marker, MapMarker> =
		DefaultEditableMap()

	/**
	 * Null until open's map callback runs; until then, clustered markers are recorded but not
	 * handed to any manager.
	 */
	internal var clusterManager: ClusterManager<MarkerClusterItem>? = null

	private val clusterItemsByMapMarker: EditableMap<MapMarker, MarkerClusterItem> =
		DefaultEditableMap()

	private val polylines: EditableMap<MapPolyline, Polyline> =
		DefaultEditableMap()

	/**
	 * A no-op default, so the camera listener can call it whether or not an action was set.
	 */
	private var onCameraMoveAction: (Location, zoom: Float) -> Unit =
		{ _, _ -> }


	/**
	 * Must run before open, which dereferences mapView with !!.
	 */
	override fun initView(context: Context): View {
		this.context = context
		return MapView(context).also {
			mapView = it
		}
	}


	override fun open(styleResId: Int, onReady: () -> Unit) {

		mapView!!.run {
			// The MapView lifecycle is driven by hand, without a saved state bundle.
			onCreate(null)
			onStart()
			onResume()
			getMapAsync { gM ->
				googleMap = gM
				gM.apply {

					setPadding(leftPx, topPx, rightPx, bottomPx)

					uiSettings.isMapToolbarEnabled = false

					// Zero means no style resource, so the default map style stays.
					if (styleResId != 0) {
						setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleResId))
					}

					setOnCameraMoveListener {
						onCameraMoveAction(
							cameraPosition.target.run { Location(latitude, longitude) },
							cameraPosition.zoom
						)
					}

					clusterManager = ClusterManager<MarkerClusterItem>(
						this@GoogleMapCarrier.context, gM
					).apply {
						renderer = MarkerClusterRenderer(this@GoogleMapCarrier.context!!, gM, this).apply {

							setAnimation(false)

						}

						// Returning true consumes the click, so the map does not run its default
						// marker handling.
						setOnClusterItemClickListener {
							it.marker.onClick()
							true
						}

					}

					// The cluster manager re-clusters when the camera stops moving.
					setOnCameraIdleListener(clusterManager)

					var isAttached = true

					// Plain markers are resolved through the lookup map, the rest goes to the cluster manager
					globalHandler.post {
						if (!isAttached) return@post
						setOnMarkerClickListener { gMarker ->
							val mapMarker = mapMarkersByGMarker.get(gMarker)
							if (mapMarker == null) {
								// Returns false when no cluster manager exists, leaving the click
								// to the map's default behaviour.
								clusterManager?.onMarkerClick(gMarker) ?: false
							} else {
								mapMarker.onClick()
								true
							}
						}
					}

					object : Cancelable {
						override fun cancel() { isAttached = false }
					}

				}
				// Runs only after the map is fully configured, so callers can add markers from
				// here.
				onReady()
			}
		}

	}


	override fun setMapPadding(leftPx: Int, topPx: Int, rightPx: Int, bottomPx: Int) {
		this.leftPx = leftPx
		this.topPx = topPx
		this.rightPx = rightPx
		this.bottomPx = bottomPx
		// If the map is not ready yet, the values are only stored.
		googleMap?.run {
			setPadding(leftPx, topPx, rightPx, bottomPx)
		}
	}


	override fun addMarker(marker: MapMarker) {

		if (marker.toCluster) {

			val clusterItem = MarkerClusterItem(marker)
			clusterItemsByMapMarker[marker] = clusterItem
			// cluster() is called after each change so the new item shows up on screen.
			clusterManager?.addItem(clusterItem)
			clusterManager?.cluster()

		} else {

			// Requires that open's callback has run; otherwise googleMap!! throws.
			val gMarker = googleMap!!.addMarker(
				MarkerOptions().apply {
					position(
						LatLng(marker.position.latitude, marker.position.longitude)
					)
					icon(BitmapDescriptorFactory.fromBitmap(marker.icon))
					// Centres the icon on the position rather than anchoring it at the bottom.
					anchor(0.5f, 0.5f)
				}
			) ?: return

			gMarkersByMapMarker[marker] = gMarker
			mapMarkersByGMarker[gMarker] = marker

		}

	}


	override fun removeMarker(marker: MapMarker) {

		if (marker.toCluster) {

			val clusterItem = clusterItemsByMapMarker.get(marker) ?: return

			clusterManager?.removeItem(clusterItem)
			clusterManager?.cluster()

			// Clearing the entry makes a repeated removal return early at the lookup above.
			clusterItemsByMapMarker[marker] = null

		} else {

			val gMarker = gMarkersByMapMarker.get(marker) ?: return

			gMarker.remove()
			gMarkersByMapMarker[marker] = null
			// Both directions are cleared so a stale Google marker can no longer be resolved on
			// click.
			mapMarkersByGMarker[gMarker] = null

		}

	}


	override fun addPolyline(polyline: MapPolyline) {

		val options = PolylineOptions().apply {
			// The interface's width is converted to the Float that PolylineOptions expects.
			width(polyline.width.toFloat())
			color(polyline.color)
			polyline.points.forEach {
				add(LatLng(it.latitude, it.longitude))
			}
		}

		val googlePolyline = googleMap!!.addPolyline(options)
		polylines[polyline] = googlePolyline
	}


	override fun removePolyline(polyline: MapPolyline) {

		val googlePolyline = polylines.get(polyline) ?: return

		googlePolyline.remove()
		polylines[polyline] = null
	}


	override fun clear() {
		clusterManager?.clearItems()
		// Removes every shape from the map; the lookup maps are then emptied to match.
		googleMap!!.clear()
		gMarkersByMapMarker.empty()
		mapMarkersByGMarker.empty()
		clusterItemsByMapMarker.empty()
		polylines.empty()
	}


	override fun moveCamera(position: Location, zoom: Float, toAnimate: Boolean) {

		// Camera moves requested before the map is ready are dropped silently.
		if (googleMap == null) return

		val update = CameraUpdateFactory.newLatLngZoom(
			LatLng(position.latitude, position.longitude),
			zoom
		)

		if (toAnimate) googleMap!!.animateCamera(
			update,
			512,
			null
		)
		else googleMap!!.moveCamera(update)

	}


	override fun moveCameraToBounds(
		points: Collection<Location>,
		toAnimate: Boolean
	) {

		if (googleMap == null) return

		// LatLngBounds.Builder.build throws if points is empty; zero padding fits the bounds to
		// the map edges.
		val update = CameraUpdateFactory.newLatLngBounds(
			LatLngBounds.builder().apply {
				points.forEach {
					include(LatLng(it.latitude, it.longitude))
				}
			}.build(),
			0
		)

		if (toAnimate) googleMap!!.animateCamera(
			update,
			512,
			null
		)
		else googleMap!!.moveCamera(update)

	}


	override fun setOnCameraMoveAction(onCameraMoveAction: (Location, zoom: Float) -> Unit) {
		// The camera listener reads this field on every move, so a replacement applies from the
		// next move on.
		this.onCameraMoveAction = onCameraMoveAction
	}


	override fun close() {

		gMarkersByMapMarker.empty()
		mapMarkersByGMarker.empty()
		polylines.empty()

		clusterManager = null

		googleMap = null

		// The lifecycle calls run in reverse of open's order; after this, the methods that use
		// googleMap!! throw until open is called again.
		mapView?.onPause()
		mapView?.onStop()
		mapView?.onDestroy()
		mapView = null

		context = null

	}

}
