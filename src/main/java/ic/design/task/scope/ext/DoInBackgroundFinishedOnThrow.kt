package ic.design.task.scope.ext

import ic.design.task.Task
import ic.design.task.scope.TaskScope
import ic.ifaces.action.Action
import kotlin.jvm.internal.Ref

// Reports the background task as finished to the scope that started it
internal class DoInBackgroundFinishedOnThrow(
	private val thisTaskScope: TaskScope,
	private val task: Ref.ObjectRef<Task>
) : Action {

	/**
	 * Throws if the background work finishes before the task has been stored in the ref.
	 */
	override fun run() {
		thisTaskScope.notifyTaskFinished(
			task.element ?: throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
		)
	}

}
