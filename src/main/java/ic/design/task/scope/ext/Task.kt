package ic.design.task.scope.ext

import ic.design.task.scope.TaskScope
import ic.ifaces.cancelable.Cancelable

/**
 * Creates the task only while the scope is open and registers it in the scope.
 */
fun TaskScope.inScope (createTask: () -> Cancelable?) {
	// On a closed scope createTask is never invoked; a null task is not registered.
	if (isOpen) {
		createTask.invoke()?.let { notifyTaskStarted(it) }
	}
}
