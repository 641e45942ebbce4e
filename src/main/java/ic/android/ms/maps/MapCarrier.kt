package ic.android.ms.maps

import android.content.Context
import android.view.View
import ic.struct.collection.Collection
import ic.util.geo.Location

/**
 * One vendor's map inside a MapView: initView makes its view, open loads the map and calls onReady
 * once the calls below can reach it; close ends it.
 */
interface MapCarrier {

	fun initView (context: Context): View

	fun open (styleResId: Int, onReady: () -> Unit)

	fun setMapPadding (leftPx: Int, topPx: Int, rightPx: Int, bottomPx: Int)

	fun addMarker (marker: MapMarker)

	fun removeMarker (marker: MapMarker)

	fun addPolyline (polyline: MapPolyline)

	fun removePolyline (polyline: MapPolyline)

	fun clear ()

	fun moveCamera (position: Location, zoom: Float, isAnimated: Boolean)

	fun moveCameraToBounds (points: Collection<Location>, isAnimated: Boolean)

	fun setOnCameraMoveAction (onCameraMoveAction: (Location, zoom: Float) -> Unit)

	fun close ()

}
