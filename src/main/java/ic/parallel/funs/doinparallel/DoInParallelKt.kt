/*
 * Runs each action of a collection on its own Thread and returns their results in an array sized
 * to the collection's count. All threads are built first, then all started, then all joined. The
 * first Throwable any action raised is rethrown after the joins.
 */
package ic.parallel.funs.doinparallel

import ic.base.escape.skip.Skip
import ic.base.throwables.NotNeededException
import ic.parallel.thread.Thread
import ic.struct.array.DefaultArray
import ic.struct.array.ext.set
import ic.struct.collection.Collection
import ic.struct.collection.ext.count.count
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Result: Any> doInParallel (
	actions: Collection<() -> Result>
): List<Result> {

	var firstException: Throwable? = null
	val exceptionLock = Any()

	val result = DefaultArray<Result>(actions.count)

	val threads = DefaultEditableList<Thread>()

	actions.doForEach { action ->
		try {
			// The index is the number of threads created so far, so each thread gets a distinct
			// slot.
			val actionIndex = threads.length

			threads.add(
				object: Thread() {

					override fun toDoInBackground() {
						try {
							// Each thread writes only its own slot, so no lock guards the result
							// array.
							result[actionIndex] = action()
						} catch (e: Throwable) {
							synchronized(exceptionLock) { firstException = firstException ?: e }
						}
					}
				}
			)

		} catch (skip: Skip) {
			// Skipped action gets no thread
		}
	}

	for (index in 0L until threads.length) {
		try {
			threads.get(index).startBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

	// All threads are joined before any failure is rethrown.
	for (index in 0L until threads.length) {
		threads.get(index).waitFor()
	}

	if (firstException != null) throw firstException!!

	return result
}
