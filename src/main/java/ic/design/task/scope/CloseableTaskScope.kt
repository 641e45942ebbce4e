package ic.design.task.scope

import ic.ifaces.lifecycle.closeable.Closeable

/**
 * Open until closed; closing cancels the tasks still running in it.
 */
class CloseableTaskScope : BaseTaskScope(), Closeable {

	@Volatile
	override var isOpen = true
		private set

	override fun close() {
		isOpen = false
		cancelTasks()
	}

}
