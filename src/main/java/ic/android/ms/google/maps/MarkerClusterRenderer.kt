/*
 * Changes how the maps-utils clustering renderer draws an item shown on its own, so it shows its
 * MapMarker's bitmap; groups keep the library's default cluster icon.
 */
package ic.android.ms.google.maps

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws a clustered marker alone with its own icon, centred, as plain markers are drawn.
 */
internal class MarkerClusterRenderer (
	context: Context, googleMap: GoogleMap, clusterManager: ClusterManager<MarkerClusterItem>
) : DefaultClusterRenderer<MarkerClusterItem>(context, googleMap, clusterManager) {

	override fun onBeforeClusterItemRendered (item: MarkerClusterItem, markerOptions: MarkerOptions) {
		// An anchor of (0.5, 0.5) puts the bitmap's centre on the position; the default anchor
		// would put its bottom middle there.
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(item.marker.icon)).anchor(0.5f, 0.5f)
	}

}
