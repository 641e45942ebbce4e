/*
 * Base for executor jobs without a failure type: getFailure rethrows the given throwable rather
 * than producing a failure value.
 */
package ic.design.task.executor

import ic.design.task.executor.failure.BaseExecutorJobWithFailure

abstract class BaseExecutorJob <Input: Any?, out Output: Any?>
	: BaseExecutorJobWithFailure<Input, Output, Nothing>()
{

	override fun getFailure(throwable: Throwable): Nothing = throw throwable

}
