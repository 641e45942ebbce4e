/*
 * Queues action on the UI thread as a task of this scope. It is skipped if the scope is closed
 * when queuing or by the time it runs, and the deprecated aliases forward to it.
 */
package ic.design.task.scope.ext

import ic.design.task.scope.TaskScope
import ic.ifaces.cancelable.Cancelable
import ic.parallel.funs.sleep
import java.util.concurrent.atomic.AtomicBoolean

fun TaskScope.doInUiThread(action: () -> Unit) {
	if (!isOpen) return
	val isNotified = AtomicBoolean(false)
	lateinit var task: Cancelable
	task = ic.parallel.funs.doInUiThread {
		// Ensures the lateinit task is assigned and registered.
		while (!isNotified.get()) sleep(16)
		notifyTaskFinished(task)
		if (isOpen) action()
	}
	notifyTaskStarted(task)
	isNotified.set(true)
}

@Deprecated(message = "Use doInUiThread")
inline fun TaskScope.doCallback(noinline action: () -> Unit) {
	doInUiThread(action)
}

/**
 * Use [doInUiThread].
 */
@Deprecated(message = "Use doInUiThread")
inline fun TaskScope.callback(noinline action: () -> Unit) {
	doInUiThread(action)
}
