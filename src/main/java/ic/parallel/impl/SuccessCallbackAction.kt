/*
 * Runs the scheduled action on the callback executor unless the task was canceled. It holds the
 * shared mutex, so a concurrent cancel waits until the action returns.
 */
package ic.parallel.impl

import ic.ifaces.action.Action
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

internal class SuccessCallbackAction(
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val isFinished: Ref.BooleanRef,
	private val output: Unit,
	private val action: Action
): Action {
	override fun run() {
		logExecutorTask { "${mutex.hashCode()} attemptOnSuccessCallback" }

		mutex.seize()
		try {
			if (isCanceled.element) return
			logExecutorTask { "${mutex.hashCode()} onSuccessCallback" }

			// Set before the action runs, so the task counts as finished even if the action
			// throws.
			isFinished.element = true
			action.run()
		} finally {
			mutex.release()
		}
	}
}
