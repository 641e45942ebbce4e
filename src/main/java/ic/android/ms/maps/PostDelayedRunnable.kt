package ic.android.ms.maps

import ic.android.ms.google.maps.GoogleMapCarrier

/**
 * Loads the map into mapView unless canceled by then: the carrier's view becomes mapView's child
 * and, once the map is ready, gets what was set on mapView.
 */
internal fun postDelayedRunnable (isCanceled: () -> Boolean, mapView: MapView) = Runnable {
	if (isCanceled()) return@Runnable
	val mapCarrier: MapCarrier = GoogleMapCarrier()
	mapView.addView(mapCarrier.initView(mapView.context))
	mapCarrier.open(mapView.styleResId, MapCarrierAttach(mapView, mapCarrier))
}
