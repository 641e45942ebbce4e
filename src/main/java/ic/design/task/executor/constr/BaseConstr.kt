/*
 * Wraps a plain run lambda as a BaseExecutorJob, typed as a job taking ExecutorJobInput, with
 * Nothing failures and Unit progress.
 */
package ic.design.task.executor.constr

import ic.design.task.executor.BaseExecutorJob
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.failure.progress.JobWithFailureAndProgress

fun <Input: Any?, Output: Any?> ExecutorJob(
	run: (Input) -> Output
): JobWithFailureAndProgress<ExecutorJobInput<Input>, Output, Nothing, Unit> {
	return object : BaseExecutorJob<Input, Output>() {

		override fun run(input: Input) = run(input)
	}
}
