/*
 * The background half of a task. Whatever thread runs this action also runs the work, then posts
 * the outcome to callbackExecutor as a ThrownCallbackAction or a SuccessCallbackAction. Each
 * carries the shared mutex, the cancel and finish flags and the matching handlers.
 */
package ic.design.task.executor

import ic.design.task.callback.progress.ProgressCallback
import ic.ifaces.action.Action
import ic.ifaces.executor.Executor
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

/**
 * Runs the work, then posts its result or what it threw to callbackExecutor.
 */
class ExecutorTaskAction<Result>(
	progress: ProgressCallback<Any?>,
	private val callbackExecutor: Executor,
	private val mutex: Mutex,
	private val isCanceled: Ref.BooleanRef,
	private val isFinished: Ref.BooleanRef,
	private val onFinish: () -> Unit,
	private val onThrown: (Throwable) -> Unit,
	private val onSuccess: (Result) -> Unit,
	private val run: () -> Result
) : Action {

	override fun run() {
		val output = try {
			run.invoke()
		} catch (thrown: Throwable) {
			callbackExecutor.execute(ThrownCallbackAction(mutex, isCanceled, isFinished, onFinish, onThrown, thrown))
			// Returning here keeps a run that threw from also posting success.
			return
		}
		callbackExecutor.execute(SuccessCallbackAction(mutex, isCanceled, isFinished, onFinish, onSuccess, output))
	}

}
