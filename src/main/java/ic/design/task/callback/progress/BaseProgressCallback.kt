/*
 * The same progress gate as BaseJobCallbackWithFailureAndProgress, for callbacks that report only
 * progress; disabled reports are dropped.
 */
package ic.design.task.callback.progress

/**
 * Progress reaches onProgress only while isProgressEnabled.
 */
abstract class BaseProgressCallback<Progress> : ProgressCallback<Progress> {

	abstract fun isProgressEnabled(): Boolean

	abstract fun onProgress(progress: Progress)

	override fun notifyProgress(progress: Progress) {
		if (isProgressEnabled()) onProgress(progress)
	}

}
