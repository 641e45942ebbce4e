/*
 * Creates a Beam for the action and starts it without blocking, returning it so the caller can
 * wait for it or stop it.
 */
package ic.parallel.funs

import ic.parallel.beam.Beam
import ic.parallel.thread.Thread
import ic.service.ext.startNonBlocking

public inline fun doInParallelInBackground(
    actionsCount: Long = Long.MAX_VALUE,
    maxThreadsCount: Int = Int.MAX_VALUE,
    noinline action: (thread: Thread, actionIndex: Long) -> Unit
): Beam {
    return Beam(
        actionsCount = actionsCount,
        maxThreadsCount = maxThreadsCount,
        toDoInParallel = action
    ).also {
        it.startNonBlocking()
    }
}
