/*
 * Starts location updates for an activity: a cached fix under 60000 ms old is delivered at once,
 * and registering the listener with the network and GPS providers is posted to the global handler
 * to run later. A Cancelable stored in delayedListenLocationTask sets a flag that the posted block
 * checks, so stopListenLocation can skip a registration that has not run yet. If registration
 * throws, the listener is removed, any error from that removal is logged as a warning, and the
 * activity gets onRequestLocationFailed.
 */
package ic.android.ui.activity.impl.location

import android.annotation.SuppressLint
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.impl.ActivityImpl
import ic.android.util.handler.globalHandler
import ic.ifaces.cancelable.Cancelable
import ic.system.funs.currentEpochTimeMs
import ic.util.geo.lastKnownLocation
import ic.util.geo.lastKnownLocationTime
import ic.util.time.Time
import ic.util.time.plus
import ic.util.log.globalLogger
import ic.util.log.LogLevel
import ic.ifaces.mutable.Mutable

@SuppressLint("MissingPermission")
internal fun ActivityImpl.startListenLocation() {

  // Compared below with the cached time plus 60000; e.g. a fix at 100000 still counts at 159999.
  val nowTime = Time(currentEpochTimeMs)

  // A last known location younger than one minute is delivered right away
  if (isListeningLocation) {
    if (nowTime < (lastKnownLocationTime + 60000)) {
      (activity as AbstractActivity).onLocationUpdated(lastKnownLocation)
    }
    // Nothing is registered again, so repeated calls can only re-deliver a fresh cached fix.
    return
  }

  // Set before posting, so a second call made before the block runs takes the early return.
  isListeningLocation = true

  if (nowTime < (lastKnownLocationTime + 60000)) {
    (activity as AbstractActivity).onLocationUpdated(lastKnownLocation)
  }

  // Shared by the posted block and the Cancelable below; a cancel before the block runs makes it
  // do nothing.
  var isCanceled = false

  globalHandler.post {
    if (!isCanceled) {
      delayedListenLocationTask = null
      val locationListener = ActivityLocationListener(this@startListenLocation)
      try {
        // Both providers use one listener, with at least 1024 ms and 256 m between updates.
        locationManager.requestLocationUpdates(
          NETWORK_PROVIDER,
          1024L,
          256F,
          locationListener
        )
        locationManager.requestLocationUpdates(
          GPS_PROVIDER,
          1024L,
          256F,
          locationListener
        )
        // Stored only after both requests succeed, so stopListenLocation finds a listener only
        // when registration completed.
        this@startListenLocation.locationListener = locationListener
      } catch (e: Throwable) {
        try {
          // Undoes the network registration if the GPS request is the one that threw.
          locationManager.removeUpdates(locationListener)
        } catch (e: Throwable) {
          val logger = globalLogger
          val level = LogLevel.Warning
          if (logger.isLogLevelEnabled(level)) {
            val message = e.message
            // A newline, then the message and a newline if there is a message, then the stack
            // trace.
            val text = "\n" + (if (message == null) "" else message + "\n") + e.stackTraceToString()
            val mutex = (logger as Mutable).mutex
            mutex.seize()
            try {
              logger.implementLog(level, "Uncaught", text)
            } finally {
              mutex.release()
            }
          }
        }
        (activity as AbstractActivity).onRequestLocationFailed()
      }
    }
  }

  delayedListenLocationTask = object : Cancelable { override fun cancel() { isCanceled = true } }

}
