/*
 * Keeps a mutex-guarded set of running Cancelable tasks so a scope can cancel everything still
 * registered. Tasks join through notifyTaskStarted and leave through notifyTaskFinished, and
 * cancelTasks cancels all of them and then forgets them.
 */
package ic.design.task.scope

import ic.ifaces.cancelable.Cancelable
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized
import ic.struct.collection.ext.copy.copyToList
import ic.struct.list.List
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

abstract class BaseTaskScope : TaskScope {

	private val mutex = Mutex()
	private val tasks: EditableSet<Cancelable> = DefaultEditableSet()

	/**
	 * Registering the same task twice keeps one entry.
	 */
	final override fun notifyTaskStarted(task: Cancelable) = mutex.synchronized {
		tasks.addIfNotExists(task)
	}

	/**
	 * Unknown or already removed tasks are ignored.
	 */
	final override fun notifyTaskFinished(task: Cancelable) = mutex.synchronized {
		tasks.removeIfExists(task)
	}

	final override fun cancelTasks() = mutex.synchronized {
		// Iterate over a copy, so cancelling doesn't touch the set being walked
		val list: List<Cancelable> = tasks.copyToList()
		for (index in 0L until list.length) list.get(index).cancel()
		tasks.empty()
	}

}
