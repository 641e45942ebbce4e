package ic.design.task.cache.impl

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * The load running for one cache key, and the callbacks that wait for it.
 */
class CacheStatus<Output, Failure, Progress> : Mutable {

	override val mutex = Mutex()

	val callbacks: EditableList<JobCallbackWithFailureAndProgress<Output, Failure, Progress>> = DefaultEditableList()

	var currentTask: Task? = null

}
