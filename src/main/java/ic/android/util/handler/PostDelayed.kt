/*
 * Schedules an action on the global main-looper handler and returns a Cancelable that stops it
 * from running. A shared flag, checked when the runnable runs, is what cancel sets. The Duration
 * overload converts to milliseconds and delegates.
 */
package ic.android.util.handler

import ic.ifaces.cancelable.Cancelable
import ic.util.time.duration.Duration
import kotlin.jvm.internal.Ref

inline fun postDelayed(
	delayInMs: Long,
	crossinline onCancel : () -> Unit = {},
	crossinline action: () -> Unit,
) : Cancelable? =
	when (delayInMs) {
		// Long.MAX_VALUE means never run, so nothing is posted and null is returned.
		Long.MAX_VALUE -> null
		else -> {
			when {
				// A zero or negative delay posts at once, and its cancel only sets the flag, so
				// onCancel is not called on this path.
				delayInMs <= 0 -> {
					val canceled = Ref.BooleanRef()
					globalHandler.post(
						object : java.lang.Runnable {
							override fun run() {
								if (! canceled.element) {
									action()
								}
							}
						}
					)
					object : Cancelable {
						override fun cancel() {
							canceled.element = true
						}
					}
				}
				else -> {
					val canceled = Ref.BooleanRef()
					val runnable = object : java.lang.Runnable {
						override fun run() {
							if (! canceled.element) {
								action()
							}
						}
					}
					globalHandler.postDelayed(runnable, delayInMs)
					object : Cancelable {
						override fun cancel() {
							canceled.element = true
							// Takes the pending runnable off the queue, then reports the cancel
							// through onCancel.
							globalHandler.removeCallbacks(runnable)
							onCancel()
						}
					}
				}
			}
		}
	}

inline fun postDelayed(
	delay: Duration,
	crossinline onCancel : () -> Unit = {},
	crossinline action: () -> Unit,
) : Cancelable? {
	return postDelayed(
		delayInMs = delay.inMs,
		onCancel = onCancel,
		action = action
	)
}
