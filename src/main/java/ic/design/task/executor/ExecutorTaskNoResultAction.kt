/*
 * The same flow as ExecutorTaskAction, for work with no result. The outcome is posted to
 * callbackExecutor as a NoResultThrownCallbackAction or a NoResultSuccessCallbackAction, with the
 * shared mutex, the cancel and finish flags and the handlers.
 */
package ic.design.task.executor

import ic.design.task.callback.progress.ProgressCallback
import ic.ifaces.action.Action
import ic.ifaces.executor.Executor
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

/**
 * Runs the work, then posts its success or what it threw to callbackExecutor.
 */
class ExecutorTaskNoResultAction(
	progress: ProgressCallback<Any?>,
	private val callbackExecutor: Executor,
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val isFinished: Ref.BooleanRef,
	private val onFinish: () -> Unit,
	private val onThrown: (Throwable) -> Unit,
	private val onSuccess: () -> Unit,
	private val run: () -> Unit
) : Action {

	override fun run() {
		// Any Throwable is caught, errors included, so a run that throws still posts an outcome
		// and never a success.
		try {
			run.invoke()
		} catch (thrown: Throwable) {
			callbackExecutor.execute(NoResultThrownCallbackAction(mutex, isCanceled, isFinished, onFinish, onThrown, thrown))
			return
		}
		callbackExecutor.execute(NoResultSuccessCallbackAction(mutex, isCanceled, isFinished, onFinish, Unit, onSuccess))
	}

}
