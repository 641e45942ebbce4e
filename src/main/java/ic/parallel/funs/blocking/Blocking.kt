/*
 * Turns a callback-style action into a direct return value, polling until the scope reports one.
 */
package ic.parallel.funs.blocking

import ic.base.annotations.Blocking
import ic.parallel.funs.sleep

@Blocking
inline fun <Result> blocking(crossinline action: BlockingScope<Result>.() -> Unit): Result {
	// Volatile so that a report made from another thread is seen by the polling loop.
	val doneFlag = object { @Volatile var isDone = false }
	var returned: Result? = null
	var thrown: Throwable? = null
	val scope = object: BlockingScope<Result>() {
		override fun notifyReturn(result: Result) {
			returned = result
			doneFlag.isDone = true
		}
		override fun notifyThrow(throwable: Throwable) {
			thrown = throwable
			doneFlag.isDone = true
		}
	}
	action.invoke(scope)
	// Poll until the scope reports a result or a failure
	while (!doneFlag.isDone) {
		sleep(16L)
	}
	// A failure wins if both were reported; if neither is ever reported, the loop never ends.
	if (thrown != null) throw thrown!!
	return returned as Result
}
