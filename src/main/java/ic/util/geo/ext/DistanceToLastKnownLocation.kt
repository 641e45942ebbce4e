/*
 * Extension properties giving the distance from the stored last known location to this location,
 * in metres or kilometres.
 */
package ic.util.geo.ext

import ic.util.geo.Location
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation

val Location.distanceToLastKnownLocationInM: Float
	get() {
		return getDistanceInM(a = lastKnownLocation, b = this)
	}

val Location.distanceToLastKnownLocationInKm: Float
	get() {
		return getDistanceInM(a = lastKnownLocation, b = this) / 1000
	}
