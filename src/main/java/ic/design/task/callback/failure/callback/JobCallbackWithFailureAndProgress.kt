package ic.design.task.callback.failure.callback

/**
 * What a started job reports to: its progress, then either its output or its failure.
 */
interface JobCallbackWithFailureAndProgress<in Output, in Failure, Progress> {

	fun notifyProgress(progress: Progress)

	fun notifyFailure(failure: Failure)

	fun notifySuccess(value: Output)

}
