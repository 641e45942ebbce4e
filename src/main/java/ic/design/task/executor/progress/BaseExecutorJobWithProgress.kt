/*
 * Fixes the failure type to Nothing, so any throwable passed to getFailure is rethrown rather than
 * becoming a failure value.
 */
package ic.design.task.executor.progress

import ic.design.task.executor.failure.progress.BaseExecutorJobWithFailureAndProgress

abstract class BaseExecutorJobWithProgress<Input: Any, Output, Progress>: BaseExecutorJobWithFailureAndProgress<Input, Output, Nothing, Progress>() {

	override fun getFailure (throwable: Throwable): Nothing {
		throw throwable
	}

}
