package ic.design.task.cache.impl

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

/**
 * The load running for one cache key, and the callbacks that wait for it.
 */
class CacheStatus<Output, Failure, Progress> : Mutable {

	override val mutex = Mutex()

	val callbacks: EditableSet<JobCallbackWithFailureAndProgress<Output, Failure, Progress>> = DefaultEditableSet()

	var currentTask: Task? = null

}
