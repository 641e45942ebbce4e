/*
 * Subscribes to a stream of results, forwards each one to a callback, and stops the subscription
 * once isFinished accepts a result. All three functions share the same logic: oneShot takes the
 * watch function as a parameter, one oneShotExtension wraps it as a deferred Load, and the other
 * starts it at once. If the finishing result arrives while watch is still running, no task exists
 * yet to cancel, so a flag is set and the task is cancelled after watch returns.
 */
package ic.design.task.funs.oneshot

import ic.design.task.funs.pipe.Load
import ic.ifaces.cancelable.Cancelable

inline fun <Result : Any> oneShot (
		noinline watch: (Subscriber<Result>) -> Cancelable?,
		noinline isFinished: (Result) -> Boolean,
		noinline onResult: Subscriber<Result>
) : Cancelable?  {

	var watchTask: Cancelable? = null
	// Set when the result finishes before watch has returned its task
	var isFinishedAtOnce = false

	 watchTask = watch { result ->

		onResult(result)

		if (isFinished(result)) {

			val task = watchTask

			// Null here while watch is still running synchronously, or when it returned no task.
			if (task == null) {
				isFinishedAtOnce = true
			} else {
				task.cancel()
				watchTask = null
			}
		}
	}

	// Example: watch delivers a finished result inside its own call, so the flag is set, the task
	// is cancelled here and null is returned, leaving the caller nothing to cancel.
	return if (isFinishedAtOnce) {
		if (watchTask != null) {
			watchTask!!.cancel()
			watchTask = null
		}
		null
	} else {
		// The wrapper reads watchTask at cancel time and clears it, so repeated cancels do not
		// reach the task again.
		object : Cancelable {
			override fun cancel() {
				watchTask?.cancel()
				watchTask = null
			}
		}
	}

}

/**
 * Nothing is subscribed until the returned Load is invoked with a callback, and each invocation
 * starts its own watch.
 */
inline fun <Result : Any> ((Subscriber<Result>) -> Cancelable?).oneShotExtension (
		noinline isFinished: (Result) -> Boolean
) : Load<Result> = { callback ->

	var watchTask: Cancelable? = null
	// Set when the result finishes before watch has returned its task
	var isFinishedAtOnce = false

	watchTask = this.invoke { result ->

		callback(result)

		if (isFinished(result)) {

			val task = watchTask

			if (task == null) {
				isFinishedAtOnce = true
			} else {
				task.cancel()
				watchTask = null
			}
		}
	}

	if (isFinishedAtOnce) {
		if (watchTask != null) {
			watchTask!!.cancel()
			watchTask = null
		}
		null
	} else {
		object : Cancelable {
			override fun cancel() {
				watchTask?.cancel()
				watchTask = null
			}
		}
	}

}

inline fun <Result : Any> ((Subscriber<Result>) -> Cancelable?).oneShotExtension (
		noinline isFinished: (Result) -> Boolean,
		noinline callback: Subscriber<Result>
) : Cancelable?  {

	var watchTask: Cancelable? = null
	// Set when the result finishes before watch has returned its task
	var isFinishedAtOnce = false

	watchTask = this.invoke { result ->

		callback(result)

		if (isFinished(result)) {

			val task = watchTask

			if (task == null) {
				isFinishedAtOnce = true
			} else {
				task.cancel()
				watchTask = null
			}
		}
	}

	return if (isFinishedAtOnce) {
		if (watchTask != null) {
			watchTask!!.cancel()
			watchTask = null
		}
		null
	} else {
		object : Cancelable {
			override fun cancel() {
				watchTask?.cancel()
				watchTask = null
			}
		}
	}

}
