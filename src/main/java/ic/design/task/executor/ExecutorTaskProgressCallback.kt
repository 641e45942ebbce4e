/*
 * Progress from the running work is not delivered directly: each report is wrapped with the mutex
 * and the cancel flag in a ProgressCallbackAction and posted to callbackExecutor.
 */
package ic.design.task.executor

import ic.design.task.callback.progress.ProgressCallback
import ic.ifaces.executor.Executor
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

/**
 * Posts each progress to callbackExecutor.
 */
class ExecutorTaskProgressCallback(
	private val callbackExecutor: Executor,
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef
) : ProgressCallback<Any?> {

	override fun notifyProgress(progress: Any?) {
		callbackExecutor.execute(ProgressCallbackAction(mutex, isCanceled, progress))
	}

}
