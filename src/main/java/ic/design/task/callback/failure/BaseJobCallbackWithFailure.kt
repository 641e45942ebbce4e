package ic.design.task.callback.failure

import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress

/**
 * A callback for jobs that report no progress.
 */
abstract class BaseJobCallbackWithFailure<Output, Failure>
	: BaseJobCallbackWithFailureAndProgress<Output, Failure, Unit>()
{

	final override fun isProgressEnabled() = false

	final override fun onProgress(progress: Unit) {}

}
