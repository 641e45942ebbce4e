/*
 * Converts an Android platform Location into the library's Location, keeping only latitude and
 * longitude.
 */
package ic.android.util.geo.ext

import ic.util.geo.Location

fun android.location.Location.toLocation() : Location {
	return Location(latitude, longitude)
}
