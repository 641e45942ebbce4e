/*
 * Subclasses implement only the on hooks; the notify methods that the job calls are fixed here and
 * route to those hooks.
 */
package ic.design.task.callback.failure.callback

/**
 * Progress reaches onProgress only while isProgressEnabled; onFinish runs before onFailure or
 * onSuccess.
 */
abstract class BaseJobCallbackWithFailureAndProgress<Output, Failure, Progress>
	: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
{

	abstract fun isProgressEnabled(): Boolean

	abstract fun onProgress(progress: Progress)

	abstract fun onFinish()

	abstract fun onFailure(failure: Failure)

	abstract fun onSuccess(output: Output)

	override fun notifyProgress(progress: Progress) {
		// Progress that arrives while disabled is dropped, not kept for later.
		if (isProgressEnabled()) onProgress(progress)
	}

	override fun notifyFailure(failure: Failure) {
		// onFinish comes first on both end paths.
		onFinish()
		onFailure(failure)
	}

	override fun notifySuccess(value: Output) {
		onFinish()
		onSuccess(value)
	}

}
