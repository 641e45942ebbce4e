/*
 * Wraps a one-shot Android location request. Construction registers one listener with the network
 * and GPS providers and then schedules a timeout on globalHandler. The first fix stores
 * lastKnownLocation, cancels the request, and calls onFinish and then onSuccess. If the timeout
 * runs first, it cancels and calls onFinish and then onTimeout. Because cancel removes both the
 * listener and the pending timeout, whichever outcome comes first stops the other.
 */
package ic.android.util.geo

import android.content.Context.LOCATION_SERVICE
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Bundle
import ic.android.app.thisApp
import ic.android.util.handler.globalHandler
import ic.base.throwables.AccessException
import ic.design.task.Task
import ic.ifaces.cancelable.Cancelable
import ic.util.geo.Location
import ic.util.geo.lastKnownLocation
import kotlin.jvm.internal.Ref

@Deprecated("Use Activity.startListenLocation()")
abstract class GetLocationTask (accuracyM: Float, timeoutMs: Long) : Task {

	protected abstract fun onTimeout ()

	protected abstract fun onSuccess (location: Location)

	protected abstract fun onFinish ()

	private val locationManager =
		thisApp.getSystemService(LOCATION_SERVICE) as LocationManager

	private var locationListener: LocationListener? =
		object : LocationListener {

			override fun onLocationChanged (
				androidLocation: android.location.Location
			) {
				val location = Location(
					latitude = androidLocation.latitude,
					longitude = androidLocation.longitude
				)
				lastKnownLocation = location
				// Cancelling before the callbacks keeps a later fix or the timeout from reporting
				// a second result.
				cancel()
				onFinish()
				onSuccess(location)
			}

			@Deprecated("Deprecated in Java")
			override fun onStatusChanged (provider: String, status: Int, extras: Bundle?) {
				// Do nothing
			}

			override fun onProviderEnabled (provider: String) {
				// Do nothing
			}

			override fun onProviderDisabled (provider: String) {
				// Do nothing
			}
		}

	init {
		try {
			// These are Android arguments: a minimum of 1024 ms between updates and accuracyM as
			// the minimum distance in meters.
			locationManager.requestLocationUpdates(
				NETWORK_PROVIDER, 1024, accuracyM, locationListener!!
			)
			locationManager.requestLocationUpdates(
				GPS_PROVIDER, 1024, accuracyM, locationListener!!
			)
		} catch (ignored: SecurityException) {
			// Removes a network registration that succeeded before the GPS request failed.
			locationManager.removeUpdates(locationListener!!)
			throw AccessException
		}
	}

	/**
	 * This is declared after init, so no timeout is scheduled when registration throws;
	 * Long.MAX_VALUE means no timeout.
	 */
	private var timeoutWaiter: Cancelable? = when (timeoutMs) {
		Long.MAX_VALUE -> null
		in Long.MIN_VALUE..0L -> {
			// Non-positive timeouts post the runnable at once; PostCancelable only sets the flag,
			// which the runnable checks when it runs.
			val isCancelled = Ref.BooleanRef()
			globalHandler.post(TimeoutRunnable(isCancelled, this))
			PostCancelable(isCancelled)
		}
		else -> {
			val isCancelled = Ref.BooleanRef()
			val timeoutRunnable = TimeoutRunnable(isCancelled, this)
			globalHandler.postDelayed(timeoutRunnable, timeoutMs)
			object : Cancelable {
				override fun cancel () {
					isCancelled.element = true
					globalHandler.removeCallbacks(timeoutRunnable)
				}
			}
		}

	}

	override fun cancel () {
		// The null checks make repeated calls do nothing.
		locationListener?.let { locationListener ->
			locationManager.removeUpdates(locationListener)
			this.locationListener = null
		}
		timeoutWaiter?.cancel()
		timeoutWaiter = null
	}

	// Stops listening and reports the timeout unless cancelled before it runs
	private class TimeoutRunnable (
		private val isCancelled: Ref.BooleanRef,
		private val task: GetLocationTask
	) : Runnable {
		override fun run () {
			if (isCancelled.element) return
			task.cancel()
			task.onFinish()
			task.onTimeout()
		}
	}

	private class PostCancelable (
		private val isCancelled: Ref.BooleanRef
	) : Cancelable {
		override fun cancel () {
			isCancelled.element = true
		}
	}
}
