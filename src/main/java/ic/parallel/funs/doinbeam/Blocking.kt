package ic.parallel.funs.doinbeam

import ic.base.annotations.Blocking
import ic.base.throwables.NotNeededException
import ic.parallel.beam.Beam
import ic.parallel.beam.impl.BeamThread

@Blocking
inline fun doInBeamBlocking(
	actionsCount: Long,
	maxThreadsCount: Int,
	crossinline action: BeamThread.(actionIndex: Long) -> Unit
) {
	// Zero or negative counts return without creating or starting a beam.
	if (actionsCount <= 0) return
	// Only the first failure is kept and rethrown once the beam has finished
	var thrown: Throwable? = null
	val thrownLock = Any()
	// Copied to a local because, inside the object, the name maxThreadsCount means the overriding
	// property, whose getter would then call itself.
	val threadsCount = maxThreadsCount
	val service = object : Beam() {
		override val maxThreadsCount get() = threadsCount
		override val maxActionsCount get() = actionsCount
		override fun BeamThread.toDoInParallel(actionIndex: Long) {
			try { action(actionIndex)
			} catch (e: Throwable) { synchronized(thrownLock) { if (thrown == null) thrown = e } }
		}
	}
	try {
		service.startBlockingOrThrowNotNeeded()
	} catch (e: NotNeededException) {
		throw RuntimeException("Service is already started")
	}
	service.waitFor()
	if (thrown != null) throw thrown!!
}


@Blocking
inline fun doInBeamBlocking(
	actionsCount: Int,
	maxThreadsCount: Int,
	crossinline action: BeamThread.(actionIndex: Int) -> Unit
) {
	// Widened because maxActionsCount is Long; each index is narrowed back with toInt before the
	// action runs.
	val actions: Long = actionsCount.toLong()
	if (actions <= 0) return
	var thrown: Throwable? = null
	val thrownLock = Any()
	val threadsCount = maxThreadsCount
	val service = object : Beam() {
		override val maxThreadsCount get() = threadsCount
		override val maxActionsCount get() = actions
		override fun BeamThread.toDoInParallel(actionIndex: Long) {
			try { action(actionIndex.toInt())
			} catch (e: Throwable) { synchronized(thrownLock) { if (thrown == null) thrown = e } }
		}
	}
	try {
		service.startBlockingOrThrowNotNeeded()
	} catch (e: NotNeededException) {
		throw RuntimeException("Service is already started")
	}
	service.waitFor()
	if (thrown != null) throw thrown!!
}
