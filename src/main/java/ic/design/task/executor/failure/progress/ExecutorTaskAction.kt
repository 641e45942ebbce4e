/*
 * The background half of a progress-reporting executor job. The thread running this action calls
 * the job's run with the progress callback. It then posts to callbackExecutor either a
 * NotifySuccessAction with the output or a NotifyFailureAction with what was thrown, sharing the
 * mutex and the cancel and finish flags.
 */
package ic.design.task.executor.failure.progress

import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.callback.progress.ProgressCallback
import ic.ifaces.action.Action
import ic.ifaces.executor.Executor
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

/**
 * Runs the job, then posts its output or what it threw to callbackExecutor.
 */
class ExecutorTaskAction<Input, Output, Failure, Progress>(
	private val progressCallback: ProgressCallback<Progress>,
	private val callbackExecutor: Executor,
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val isFinished: Ref.BooleanRef,
	private val job: BaseExecutorJobWithFailureAndProgress<Input, Output, Failure, Progress>,
	private val input: Input,
	private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
) : Action {

	override fun run() {
		val output = try {
			job.run(input, progressCallback)
		} catch (thrown: Throwable) {
			callbackExecutor.execute(NotifyFailureAction(mutex, isCanceled, isFinished, thrown, callback, job))
			// Returning here keeps a failed run from also posting success.
			return
		}
		callbackExecutor.execute(NotifySuccessAction(mutex, isCanceled, isFinished, output, callback))
	}

}
