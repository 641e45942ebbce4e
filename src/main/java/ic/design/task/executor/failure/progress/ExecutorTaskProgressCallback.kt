/*
 * Given to the job's run as its progress callback. Each report is wrapped, together with the
 * mutex, the cancel flag and the caller's callback, in a NotifyProgressAction that is posted to
 * callbackExecutor.
 */
package ic.design.task.executor.failure.progress

import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.callback.progress.ProgressCallback
import ic.ifaces.executor.Executor
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

/**
 * Posts each progress of the job to callbackExecutor.
 */
class ExecutorTaskProgressCallback<Output, Failure, Progress>(
	private val callbackExecutor: Executor,
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
) : ProgressCallback<Progress> {

	override fun notifyProgress(progress: Progress) {
		callbackExecutor.execute(NotifyProgressAction(mutex, isCanceled, progress, callback))
	}

}
