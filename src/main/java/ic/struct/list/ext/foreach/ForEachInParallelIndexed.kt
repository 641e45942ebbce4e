/*
 * Runs an indexed action over the list's items on Beam threads and blocks until they finish; a
 * failure in one action does not stop the rest, and the first one caught is rethrown at the end.
 */
package ic.struct.list.ext.foreach

import ic.base.throwables.NotNeededException
import ic.parallel.beam.Beam
import ic.parallel.beam.impl.BeamThread
import ic.struct.list.List

inline fun <Item> List<out Item>.forEachInParallelIndexed (

	maxThreadsCount: Int = Int.MAX_VALUE,

	crossinline action: (Long, Item) -> Unit

) {

	// An empty list returns before any Beam is built, so no threads start.
	if (length == 0L) return


	val actionsCount = length

	if (actionsCount > 0L) {

		// The first throwable caught in any thread is rethrown after all actions are done
		var thrown: Throwable? = null
		val thrownLock = Any()

		val threadsCount = maxThreadsCount

		val beam = object : Beam() {

			override val maxThreadsCount: Int get() = threadsCount

			override val maxActionsCount: Long get() = actionsCount

			override fun BeamThread.toDoInParallel (actionIndex: Long) {
				try {
					action(actionIndex, this@forEachInParallelIndexed[actionIndex])
				} catch (t: Throwable) {
					// The lock makes the first throwable win; later ones are dropped.
					synchronized(thrownLock) { if (thrown == null) thrown = t }
				}
			}

		}

		try {
			beam.startBlockingOrThrowNotNeeded()
		} catch (_: NotNeededException) {
			// NotNeededException from starting the Beam surfaces as a RuntimeException.
			throw RuntimeException("Service is already started")
		}

		beam.waitFor()

		if (thrown != null) throw thrown!!

	}

}
