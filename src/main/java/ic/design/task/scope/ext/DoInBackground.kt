package ic.design.task.scope.ext

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.TaskScope
import kotlin.jvm.internal.Ref

fun TaskScope.doInBackground(action: TaskScope.() -> Unit) {

	// Holds the task once it is created. The thread's finish actions read it and throw if it is
	// still unset.
	val ref = Ref.ObjectRef<Task>()

	val scope = CloseableTaskScope()

	val thread = backgroundThread(scope, action, this, ref)

	try {
		thread.startBlockingOrThrowNotNeeded()
	}
	catch (_: NotNeededException) {
		throw RuntimeException("Service is already started")
	}

	// Cancelling stops the thread without waiting, ignores a thread already stopped, and closes
	// the child scope.
	val task = object : Task {
		override fun cancel() {
			try {
				thread.stopNonBlockingOrThrowNotNeeded()
			}
			catch (_: NotNeededException) {}
			scope.close()
		}
	}

	notifyTaskStarted(task)
	ref.element = task

}

/**
 * Use [doInBackground].
 */
@Deprecated(message = "Use doInBackground()")
inline fun TaskScope.inBackground(noinline action: TaskScope.() -> Unit) {
	doInBackground(action)
}
