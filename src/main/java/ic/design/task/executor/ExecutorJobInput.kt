package ic.design.task.executor

import ic.ifaces.executor.Executor

/**
 * The input of an executor job: the job runs on executor and reports on callbackExecutor.
 */
class ExecutorJobInput<out Input>(
	val executor: Executor,
	val callbackExecutor: Executor,
	val input: Input
)
