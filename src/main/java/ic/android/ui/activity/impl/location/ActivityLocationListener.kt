/*
 * Converts each Android fix to the app's Location, stores it globally, then passes it to the
 * activity's handler.
 */
package ic.android.ui.activity.impl.location

import android.location.LocationListener
import ic.android.ui.activity.impl.ActivityImpl
import ic.android.util.geo.ext.toLocation
import ic.util.geo.lastKnownLocation

/**
 * Keeps lastKnownLocation and tells the activity of each fix.
 */
internal class ActivityLocationListener (private val activityImpl: ActivityImpl) : LocationListener {

	override fun onLocationChanged (androidLocation: android.location.Location) {
		val location = androidLocation.toLocation()
		// This is set before the callback, so a handler reading lastKnownLocation sees this same
		// fix.
		lastKnownLocation = location
		activityImpl.abstractActivity.onLocationUpdated(location)
	}

}
