/*
 * Streams device location from the network and GPS providers into one callback and returns a Task
 * that stops the updates. Both public variants go through implementListenLocation, which first
 * replays a recent cached location, then registers one listener with both providers and returns
 * null if registering fails.
 */
package ic.android.util.geo

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import ic.android.app.thisApp
import ic.design.task.Task
import ic.design.task.scope.TaskScope
import ic.system.funs.currentEpochTimeMs
import ic.util.geo.Location
import ic.util.geo.lastKnownLocation
import ic.util.geo.lastKnownLocationTime
import ic.util.time.Time
import ic.util.time.plus


@Deprecated("Use Activity.startListenLocation()")
inline fun implementListenLocation(
    accuracyM: Float = 256F,
    crossinline onLocationUpdate: (Location) -> Unit
): Task? {

    // A last known location younger than four minutes is delivered right away
    if (currentEpochTimeMs < lastKnownLocationTime.epochMs + 4 * 60 * 1000L) {
        onLocationUpdate(lastKnownLocation)
    }

    val locationManager =
        thisApp.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // One listener serves both providers, so fixes from either reach the same callback and a
    // single removeUpdates detaches it from both.
    val locationListener = object : LocationListener {
        override fun onLocationChanged(location: android.location.Location) {
            onLocationUpdate(
                Location(location.latitude, location.longitude)
            )
        }
    }

    return try {

        // requestLocationUpdates takes a minimum time and a minimum distance, so updates come at
        // most every 1024 ms and only after moving accuracyM metres.
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            1024L,
            accuracyM,
            locationListener
        )

        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            1024L,
            accuracyM,
            locationListener
        )

        Task {
            locationManager.removeUpdates(locationListener)
        }

    } catch (t: Throwable) {
        // If the GPS request throws after the network request succeeded, this also undoes the
        // network registration before null is returned.
        locationManager.removeUpdates(locationListener)
        null
    }

}


@Deprecated("Use Activity.startListenLocation()")
fun listenLocation(
    accuracyM: Float = 256F,
    onLocationUpdate: (Location) -> Unit
): Task? {

    return implementListenLocation(accuracyM, onLocationUpdate)

}


@Deprecated("Use Activity.startListenLocation()")
fun TaskScope.listenLocation(
    accuracyM: Float = 256F,
    onLocationUpdate: (Location) -> Unit
) {

    // Updates are only passed on while the scope is still open
    val task = implementListenLocation(accuracyM) { location ->
        if (isOpen) onLocationUpdate(location)
    }

    // A null task means registering failed, so the scope is given nothing to stop later.
    if (task != null) {
        notifyTaskStarted(task)
    }

}
