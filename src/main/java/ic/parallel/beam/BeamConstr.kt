/*
 * Builds a Beam from a lambda instead of a subclass. The Int overload wraps the Long one,
 * converting the count and narrowing each index back to Int.
 */
package ic.parallel.beam

import ic.parallel.beam.impl.BeamThread

@Suppress("NOTHING_TO_INLINE")
public inline fun Beam(
    actionsCount: Long = Long.MAX_VALUE,
    maxThreadsCount: Int,
    crossinline toDoInParallel: (BeamThread, actionIndex: Long) -> Unit
): Beam {
    // Copied first because, inside the object, the name maxThreadsCount would resolve to the
    // overriding property itself.
    val threadsCount = maxThreadsCount
    return object : Beam() {
        override val maxThreadsCount get() = threadsCount
        override val maxActionsCount get() = actionsCount
        override fun BeamThread.toDoInParallel(actionIndex: Long) {
            toDoInParallel.invoke(this, actionIndex)
        }
    }
}

/** @see [Beam]. */
@Suppress("NOTHING_TO_INLINE")
public inline fun Beam(
    maxActionsCount: Int,
    maxThreadsCount: Int,
    crossinline toDoInParallel: (BeamThread, actionIndex: Int) -> Unit
): Beam {
    return Beam(
        actionsCount = maxActionsCount.toLong(),
        maxThreadsCount = maxThreadsCount
    ) { thread, actionIndex ->
        toDoInParallel(thread, actionIndex.toInt())
    }
}
