/*
 * Adapts a MapMarker into a cluster item, reading its position on each call and reporting no title
 * or snippet.
 */
package ic.android.ms.google.maps

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import ic.android.ms.maps.MapMarker

class MarkerClusterItem(
	val marker: MapMarker
) : ClusterItem {

	override fun getPosition(): LatLng {
		return LatLng(marker.position.latitude, marker.position.longitude)
	}

	override fun getTitle(): Nothing? {
		return null
	}

	override fun getSnippet(): Nothing? {
		return null
	}

}
