package ic.design.task.executor.progress

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.ifaces.stoppable.Stoppable
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized
import kotlin.jvm.internal.Ref

/**
 * Cancels an executor task: callbacks not yet run are dropped and the executor's work is stopped.
 */
class ExecutorTaskHandle(
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val stoppableTask: Stoppable?
) : Task {

	override fun cancel() = mutex.synchronized {
		if (!isCanceled.element) {
			isCanceled.element = true
			try {
				stoppableTask?.stopNonBlockingOrThrowNotNeeded()
			} catch (_: NotNeededException) {}
		}
	}

}
