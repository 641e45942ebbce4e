package ic.android.ms.maps

import android.graphics.Bitmap
import ic.util.geo.Location

/**
 * A marker drawn with icon centred on position; toCluster puts it among the markers the map may
 * gather into clusters.
 */
class MapMarker (
	val position: Location,
	val icon: Bitmap,
	val toCluster: Boolean = false,
	val onClick: () -> Unit = {}
)
