/*
 * Base for callbacks of jobs that cannot fail: Failure is fixed to Nothing, so no value can reach
 * onFailure, and its final override throws WrongCallException.Error if reached anyway.
 */
package ic.design.task.callback.progress

import ic.base.throwables.WrongCallException
import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress

abstract class BaseJobCallbackWithProgress <Output: Any?, Progress: Any?>
	: BaseJobCallbackWithFailureAndProgress<Output, Nothing, Progress>(), JobCallbackWithProgress<Output, Progress>
{

	final override fun onFailure(failure: Nothing): Nothing {
		throw WrongCallException.Error()
	}

}
