package ic.design.task.failure.progress

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress

/**
 * A job that, once started with an input, reports progress and then its output or its failure to
 * the callback. It returns the task to cancel, or null when nothing is left running.
 */
interface JobWithFailureAndProgress<Input, out Output, Failure, Progress> {

	fun start(
		input: Input,
		callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
	): Task?

}
