/*
 * Reverses startListenLocation: it clears the listening flag, cancels a registration that has not
 * run yet, and unregisters the stored listener, ignoring errors; it returns at once when not
 * listening.
 */
package ic.android.ui.activity.impl.location

import ic.android.ui.activity.impl.ActivityImpl

internal fun ActivityImpl.stopListenLocation() {

  if (!isListeningLocation) {
    return
  } else {
    isListeningLocation = false
  }

  delayedListenLocationTask?.apply {
    cancel()
    delayedListenLocationTask = null
  }

  locationListener?.apply {
    try {
      locationManager.removeUpdates(this)
    } catch (ignored: Throwable) {
    }
    locationListener = null
  }

}
