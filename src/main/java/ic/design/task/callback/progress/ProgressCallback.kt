package ic.design.task.callback.progress

/**
 * What running work reports its progress to.
 */
interface ProgressCallback<Progress> {

	fun notifyProgress(progress: Progress)

}
