/*
 * Subclasses supply only run, getFailure and failureByTimeout. Each start repackages the input's
 * executors and key into an ExecutorJobInput for one inner executor job. It then passes that
 * input, with the cache, the load mode and this instance's status map, to CacheTask.
 */
package ic.design.task.cache.executor.failure

import ic.design.task.Task
import ic.design.task.cache.CacheTask
import ic.design.task.cache.executor.CacheExecutorJobInput
import ic.design.task.cache.impl.CacheStatus
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.executor.failure.BaseExecutorJobWithFailure
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap

/**
 * An executor job whose output is cached under its input, read and written as the input's load
 * mode says. failureByTimeout is reported when the cache alone can't answer.
 */
abstract class BaseCacheExecutorJobWithFailure<Input, Output, Failure>
	: JobWithFailureAndProgress<CacheExecutorJobInput<Input, Output>, Output, Failure, Unit>
{

	protected abstract val failureByTimeout: Failure

	@Throws(Throwable::class)
	protected abstract fun run(input: Input): Output

	protected abstract fun getFailure(throwable: Throwable): Failure

	/**
	 * This map lives as long as the job, so every start on the same instance shares the per-key
	 * load statuses.
	 */
	private val cacheStatuses: EditableMap<Input, CacheStatus<Output, Failure, Unit>> = DefaultEditableMap()

	/**
	 * Created once and reused by every start; it only forwards to this class's run and getFailure.
	 */
	private val executorJob = object : BaseExecutorJobWithFailure<Input, Output, Failure>() {
		override fun run(input: Input) = this@BaseCacheExecutorJobWithFailure.run(input)
		override fun getFailure(throwable: Throwable) = this@BaseCacheExecutorJobWithFailure.getFailure(throwable)
	}

	/**
	 * failureByTimeout is read inside a lambda, at the moment CacheTask asks for it, not when
	 * start runs.
	 */
	override fun start(
		input: CacheExecutorJobInput<Input, Output>,
		callback: JobCallbackWithFailureAndProgress<Output, Failure, Unit>
	): Task? = CacheTask(
		job = executorJob,
		input = ExecutorJobInput(input.executor, input.callbackExecutor, input.input),
		cache = input.cache,
		cacheStatuses = cacheStatuses,
		cacheKey = input.input,
		loadMode = input.loadMode,
		getFailureByTimeout = { failureByTimeout },
		callback = callback
	)

}
