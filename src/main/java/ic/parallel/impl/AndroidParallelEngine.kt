/*
 * Runs scheduled actions through the shared global handler instead of the parent engine's
 * background sleeping. A delay of Long.MAX_VALUE posts nothing and returns null. A zero or
 * negative delay posts at once, and a positive delay posts with that delay. Each runnable shares a
 * boolean ref with the returned cancelable, and once that ref is set the runnable skips the
 * action.
 */
package ic.parallel.impl

import ic.android.util.handler.executor.UiThreadExecutor
import ic.android.util.handler.globalHandler
import ic.android.util.handler.post
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.ifaces.executor.Executor
import kotlin.jvm.internal.Ref

object AndroidParallelEngine: JvmParallelEngine() {

	@Deprecated("Use doInUiThread")
	override val defaultCallbackExecutor: Executor get() = UiThreadExecutor

	override fun doInUiThread(action: Action) = post(action)

	override fun schedule(action: Action, delayMs: Long): Cancelable? = when {
		// Nothing is posted, so there is no cancelable to return.
		delayMs == Long.MAX_VALUE -> null
		delayMs <= 0L -> {
			val isCanceled = Ref.BooleanRef()
			val runnable = ImmediateRunnable(isCanceled, action)
			globalHandler.post(runnable)
			// Canceling only sets the flag, and the runnable stays queued and returns without
			// calling the action.
			PostCancelable(isCanceled)
		}
		else -> {
			val isCanceled = Ref.BooleanRef()
			val runnable = DelayedRunnable(isCanceled, action)
			globalHandler.postDelayed(runnable, delayMs)
			DelayedCancelable(isCanceled, runnable)
		}
	}
}

// Runs the action unless it was canceled before the handler got to it
private class ImmediateRunnable(
	private val isCanceled: Ref.BooleanRef,
	private val action: Action
): Runnable {
	override fun run() {
		if (!isCanceled.element) action.run()
	}
}

// Runs the action unless it was canceled before the delay ran out
private class DelayedRunnable(
	private val isCanceled: Ref.BooleanRef,
	private val action: Action
): Runnable {
	override fun run() {
		if (!isCanceled.element) action.run()
	}
}

private class PostCancelable(
	private val isCanceled: Ref.BooleanRef
): Cancelable {
	override fun cancel() {
		isCanceled.element = true
	}
}
