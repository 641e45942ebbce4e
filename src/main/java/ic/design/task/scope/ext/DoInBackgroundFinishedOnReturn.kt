package ic.design.task.scope.ext

import ic.design.task.Task
import ic.design.task.scope.TaskScope
import ic.ifaces.action.Action
import kotlin.jvm.internal.Ref

// Reports the background task as finished to the scope that started it
internal class DoInBackgroundFinishedOnReturn(
	private val thisTaskScope: TaskScope,
	private val task: Ref.ObjectRef<Task>
) : Action {

	/**
	 * Throws if the background work ends before doInBackground has stored its task in the ref.
	 */
	override fun run() {
		thisTaskScope.notifyTaskFinished(
			task.element ?: throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
		)
	}

}
