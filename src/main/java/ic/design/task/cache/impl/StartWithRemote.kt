package ic.design.task.cache.impl

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.util.cache.Cache
import ic.util.load.LoadMode

/**
 * Starts the job; its output is cached under input, and a failure falls back to the cache.
 */
fun <Input, Output, Failure, Progress> startWithRemoteFirst(
	sourceJob: JobWithFailureAndProgress<Input, Output, Failure, Progress>,
	input: Input,
	callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,
	cache: Cache<Input, Output>,
	loadMode: LoadMode.RemoteFirst
): Task? = sourceJob.start(
	input,
	StartWithRemoteFirstCallback(callback, cache, input, loadMode, callback, cache, input, callback)
)

/**
 * Starts the job; its output is cached under input.
 */
fun <Input, Output, Failure, Progress> startWithRemoteOnly(
	sourceJob: JobWithFailureAndProgress<Input, Output, Failure, Progress>,
	input: Input,
	callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,
	cache: Cache<Input, Output>,
	loadMode: LoadMode.RemoteOnly
): Task? = sourceJob.start(input, StartWithRemoteOnlyCallback(callback, cache, input, loadMode))
