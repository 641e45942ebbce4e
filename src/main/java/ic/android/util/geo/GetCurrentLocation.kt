/*
 * Offers three deprecated ways to get a location. Each first reuses the cached fix if it is
 * recent, calling onFinish and then onSuccess at once. Otherwise it builds a GetLocationTask whose
 * callbacks forward to the caller's functions. If building the task throws AccessException, it
 * calls onFinish and then onPermissionDenied. The first two functions return the task or null,
 * while the TaskScope variant reports the task's start and finish to the scope instead.
 */
package ic.android.util.geo

import ic.base.throwables.AccessException
import ic.design.task.Task
import ic.design.task.scope.TaskScope
import ic.system.funs.currentEpochTimeMs
import ic.util.geo.Location
import ic.util.geo.lastKnownLocation
import ic.util.geo.lastKnownLocationTime
import ic.util.time.Time
import ic.util.time.plus

// Forwards the location task callbacks to the given functions
private class ImplementGetCurrentLocationTask (
	accuracyM: Float,
	timeoutMs: Long,
	private val onFinishAction: () -> Unit,
	private val onTimeoutAction: () -> Unit,
	private val onSuccessAction: (Location) -> Unit
) : GetLocationTask(accuracyM, timeoutMs) {

	override fun onTimeout () {
		onTimeoutAction()
	}

	override fun onSuccess (location: Location) {
		onSuccessAction(location)
	}

	override fun onFinish () {
		onFinishAction()
	}
}

@Deprecated("Use Activity.startListenLocation()")
fun implementGetCurrentLocation (
	accuracyM: Float = 256.toFloat(),
	timeoutMs: Long = 16 * 1000,
	onFinish: () -> Unit,
	onPermissionDenied: () -> Unit,
	onTimeout: () -> Unit,
	onSuccess: (Location) -> Unit
) : Task? {
	// Reuses lastKnownLocation when the current time is before lastKnownLocationTime plus 240000
	// ms (4 * 60 * 1000); returning null tells the caller that no task is running.
	if (Time(currentEpochTimeMs) < lastKnownLocationTime + 4 * 60 * 1000) {
		// The let block runs after onFinish returns, so onFinish comes before onSuccess and the
		// block yields null.
		return onFinish().let {
			onSuccess(lastKnownLocation)
			null
		}
	} else {
		try {
			// The GetLocationTask constructor registers the location listeners and throws
			// AccessException when location permission is missing.
			return ImplementGetCurrentLocationTask(
				accuracyM, timeoutMs, onFinish, onTimeout, onSuccess
			)
		} catch (ignored: AccessException) {
			return onFinish().let {
				onPermissionDenied()
				null
			}
		}
	}
}

@Deprecated("Use Activity.startListenLocation()")
fun getCurrentLocation(
	accuracyM: Float = 256.toFloat(),
	timeoutMs: Long = 16 * 1000,
	onFinish: () -> Unit,
	onPermissionDenied: () -> Unit,
	onTimeout: () -> Unit,
	onSuccess: (Location) -> Unit
) : Task? {
	if (Time(currentEpochTimeMs) < lastKnownLocationTime + 4 * 60 * 1000) {
		onFinish()
		onSuccess(lastKnownLocation)
		return null
	} else {
		try {
			return ImplementGetCurrentLocationTask(
				accuracyM, timeoutMs, onFinish, onTimeout, onSuccess
			)
		} catch (ignored: AccessException) {
			onFinish()
			onPermissionDenied()
			return null
		}
	}
}

@Deprecated("Use Activity.startListenLocation()")
fun TaskScope.getCurrentLocation (
	accuracyM: Float = 256.toFloat(),
	timeoutMs: Long = 16 * 1000,
	onFinish: () -> Unit = {},
	onPermissionDenied: () -> Unit,
	onTimeout: () -> Unit,
	onSuccess: (Location) -> Unit
) {
	// The anonymous task's onFinish captures this variable and clears it after notifying the
	// scope, so the finish is reported once.
	var task: Task? = null
	if (Time(currentEpochTimeMs) < lastKnownLocationTime + 4 * 60 * 1000) {
		task?.let(::notifyTaskFinished)
		task = null
		onFinish()
		onSuccess(lastKnownLocation)
	} else {
		try {
			task = object : GetLocationTask(accuracyM, timeoutMs) {

				override fun onTimeout() {
					onTimeout.invoke()
				}

				override fun onSuccess(location: Location) {
					onSuccess.invoke(location)
				}

				override fun onFinish() {
					task?.let(::notifyTaskFinished)
					task = null
					onFinish.invoke()
				}
			}
		} catch (ignored: AccessException) {
			task?.let(::notifyTaskFinished)
			task = null
			onFinish()
			onPermissionDenied()
		}
	}
	// Only a task that was built is reported as started; the cached and permission-denied paths
	// leave task null.
	task?.let(::notifyTaskStarted)
}
