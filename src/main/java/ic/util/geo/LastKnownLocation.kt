/*
 * Stores the last known location and the time it was set in Prefs. When nothing is stored, it
 * falls back to defaultLocation and Time.EpochStart.
 */
package ic.util.geo

import ic.storage.prefs.Prefs
import ic.system.funs.currentEpochTimeMs
import ic.util.time.Time

private val prefs = Prefs("ic.util.geo.LastKnownLocation")

var defaultLocation = Location(0.0, 0.0)

var lastKnownLocationTime: Time
	get() {
		return prefs.getInt64OrNull("time")?.let { Time(it) } ?: Time.EpochStart
	}
	private set(value) {
		prefs.set("time", value.epochMs)
	}

var lastKnownLocation: Location
	get() {
		// If either coordinate is missing, the getter returns defaultLocation instead of a partial
		// location.
		return Location(
			latitude = prefs.getFloat64OrNull("latitude") ?: return defaultLocation,
			longitude = prefs.getFloat64OrNull("longitude") ?: return defaultLocation
		)
	}
	set(value) {
		prefs.set("latitude", value.latitude)
		prefs.set("longitude", value.longitude)
		// Setting a location also records the current time. The time setter is private to this
		// file.
		lastKnownLocationTime = Time(currentEpochTimeMs)
	}
