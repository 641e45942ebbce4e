/*
 * Rethrows the sleep's throwable on the callback executor unless the task was canceled. It marks
 * the task finished first, and the finally block releases the mutex as the throwable leaves.
 */
package ic.parallel.impl

import ic.ifaces.action.Action
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

internal class ThrownCallbackAction(
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val isFinished: Ref.BooleanRef,
	private val thrown: Throwable
): Action {
	override fun run() {
		logExecutorTask { "${mutex.hashCode()} attemptOnThrownCallback" }

		mutex.seize()
		try {
			if (isCanceled.element) return
			logExecutorTask { "${mutex.hashCode()} onThrownCallback" }

			isFinished.element = true
			throw thrown
		} finally {
			mutex.release()
		}
	}
}
