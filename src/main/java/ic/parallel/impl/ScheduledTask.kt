/*
 * Holds the background half of a scheduled task and its cancel handle. Both work through the flags
 * and mutex shared with the callbacks.
 */
package ic.parallel.impl

import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.ifaces.executor.Executor
import ic.ifaces.stoppable.Stoppable
import ic.ifaces.stoppable.ext.stopNonBlockingIfNeeded
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

// Waits in the background, then hands the outcome over to the callback executor
internal class ScheduledTaskAction(
	private val callbackExecutor: Executor,
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val isFinished: Ref.BooleanRef,
	private val action: Action,
	private val engine: ParallelEngine,
	private val delayMs: Long
): Action {
	override fun run() {
		try {
			// If sleep throws, for example StopThread after an interrupt in the JVM engine, the
			// throwable goes to a thrown callback and the action never runs.
			engine.sleep(delayMs)
		} catch (thrown: Throwable) {
			callbackExecutor.execute(ThrownCallbackAction(mutex, isCanceled, isFinished, thrown))
			return
		}
		callbackExecutor.execute(SuccessCallbackAction(mutex, isCanceled, isFinished, Unit, action))
	}
}

internal class ScheduledTask(
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val stoppable: Stoppable?
): Cancelable {
	override fun cancel() {
		mutex.seize()
		try {
			// Repeated cancels return here, so the stoppable is stopped at most once.
			if (isCanceled.element) return
			isCanceled.element = true
			stoppable?.stopNonBlockingIfNeeded()
		} finally {
			mutex.release()
		}
	}
}
