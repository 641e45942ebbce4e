/*
 * Starts a cache-backed job with failure and progress callbacks and forwards its outcomes to plain
 * lambdas. It packs the input, cache, load mode and executors into one job input. The started task
 * is registered with the scope, and the callback's onFinish reports it finished before the
 * caller's onFinish runs. Progress is turned off and ignored.
 */
package ic.design.task.scope.ext

import ic.design.task.Task
import ic.design.task.cache.executor.CacheExecutorJobInput
import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.design.task.scope.TaskScope
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor
import ic.util.cache.Cache
import ic.util.load.LoadMode

fun <Input, Output : Any, Failure : Any> TaskScope.startCacheExecutorJobWithFailure(
	job: JobWithFailureAndProgress<
		CacheExecutorJobInput<Input, Output>,
		Output,
		Failure,
		Unit
	>,
	input: Input,
	cache: Cache<Input, Output>,
	loadMode: LoadMode = LoadMode.CacheFirst.Default,
	executor: Executor = defaultTaskExecutor,
	callbackExecutor: Executor = defaultCallbackExecutor,
	onFinish: () -> Unit = {},
	onFailure: (Failure) -> Unit,
	onSuccess: (Output) -> Unit
) {
	// Stays null until start returns, so an onFinish call before then reports no finished task.
	var task: Task? = null
	task = job.start(
		input = CacheExecutorJobInput(
			cache = cache,
			loadMode = loadMode,
			executor = executor,
			callbackExecutor = callbackExecutor,
			input = input
		),
		callback = object : BaseJobCallbackWithFailureAndProgress<Output, Failure, Unit>() {

			override fun isProgressEnabled() = false

			override fun onProgress(progress: Unit) {}

			override fun onFailure(failure: Failure) {
				onFailure.invoke(failure)
			}

			override fun onSuccess(output: Output) {
				onSuccess.invoke(output)
			}

			override fun onFinish() {
				task?.let { notifyTaskFinished(it) }
				onFinish.invoke()
			}

		}
	)
	// If start returns null, nothing is registered.
	task?.let { notifyTaskStarted(it) }
}
