/*
 * Starts action on a background thread with its own child scope and registers a Task here. That
 * Task's cancel stops the thread and closes the child scope, which ends work the action started in
 * it.
 */
package ic.design.task.scope.ext

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.TaskScope
import kotlin.jvm.internal.Ref

fun TaskScope.doInBackground(action: TaskScope.() -> Unit) {

	// Holds the task, set before the thread starts, so the thread's finish actions always find
	// it.
	val ref = Ref.ObjectRef<Task>()

	val scope = CloseableTaskScope()

	val thread = backgroundThread(scope, action, this, ref)

	val task = object : Task {
		override fun cancel() {
			try {
				thread.stopNonBlockingOrThrowNotNeeded()
			}
			catch (_: NotNeededException) {}
			// Runs even when the thread had already stopped, so cancel always closes the child
			// scope.
			scope.close()
		}
	}

	ref.element = task

	try {
		thread.startBlockingOrThrowNotNeeded()
	}
	catch (_: NotNeededException) {
		throw RuntimeException("Service is already started")
	}

	notifyTaskStarted(task)

}

/**
 * Use [doInBackground].
 */
@Deprecated(message = "Use doInBackground()")
inline fun TaskScope.inBackground(noinline action: TaskScope.() -> Unit) {
	doInBackground(action)
}
