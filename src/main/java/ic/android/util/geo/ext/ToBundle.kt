/*
 * Converts a geo Location to an Android Bundle holding latitude and longitude as doubles, and
 * rebuilds a Location from such a Bundle.
 */
package ic.android.util.geo.ext

import android.os.Bundle
import ic.android.util.bundle.Bundle
import ic.util.geo.Location

fun ic.util.geo.Location.toBundle() : Bundle {
	return Bundle("latitude" to latitude, "longitude" to longitude)
}


fun ic.util.geo.Location.Companion.fromBundle(bundle: Bundle) : ic.util.geo.Location {
	return ic.util.geo.Location(
		latitude = (if (bundle.containsKey("latitude")) bundle.getDouble("latitude") else null)!!,
		longitude = (if (bundle.containsKey("longitude")) bundle.getDouble("longitude") else null)!!
	)
}
