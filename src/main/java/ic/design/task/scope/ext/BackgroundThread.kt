package ic.design.task.scope.ext

import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.TaskScope
import ic.parallel.funs.doInUiThread
import ic.parallel.thread.Thread
import kotlin.jvm.internal.Ref

/**
 * Runs action in scope on its own thread; when it ends, however it ends, the task is reported
 * finished to thisTaskScope on the UI thread.
 */
internal fun backgroundThread(
	scope: CloseableTaskScope,
	action: TaskScope.() -> Unit,
	thisTaskScope: TaskScope,
	task: Ref.ObjectRef<Task>
): Thread = object : Thread() {
	override fun toDoInBackground() {
		try {
			scope.action()
		} catch (thrown: Throwable) {
			doInUiThread(DoInBackgroundFinishedOnThrow(thisTaskScope, task))
			throw thrown
		}
		doInUiThread(DoInBackgroundFinishedOnReturn(thisTaskScope, task))
	}
}
