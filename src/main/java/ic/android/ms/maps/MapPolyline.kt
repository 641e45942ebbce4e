package ic.android.ms.maps

import ic.struct.collection.Collection
import ic.util.geo.Location

/**
 * A line through points, width in px, color as ARGB.
 */
class MapPolyline (
	val points: Collection<Location>,
	val width: Int,
	val color: Int
)
