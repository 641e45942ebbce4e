/*
 * Status variants of async: the callback first receives Status.InProgress at once, then the Status
 * that doInBackground returns, delivered on the UI thread unless the returned Cancelable is
 * cancelled first.
 */
package ic.design.task.funs.async

import ic.design.status.Status
import ic.ifaces.cancelable.Cancelable
import ic.parallel.annotations.BackgroundThread
import ic.parallel.annotations.UiThread

@UiThread
fun <Data, Failure> async(
	@BackgroundThread
	doInBackground: () -> Status<out Data, out Failure>
) : (
	callback: (
		status: Status<out Data, out Failure>
	) -> Unit
) -> Cancelable {
	return async(
		initialValue   = Status.InProgress,
		doInBackground = doInBackground
	)
}

@UiThread
fun <Data, Failure> async(
	@BackgroundThread
	doInBackground: () -> Status<out Data, out Failure>,
	@UiThread
	callback      : (
		status: Status<out Data, out Failure>
	) -> Unit
) : Cancelable {
	return async(
		initialValue   = Status.InProgress,
		doInBackground = doInBackground,
		callback       = callback,
	)
}
