/*
 * Converts the receiver's items concurrently through a Beam that runs one action per index on up
 * to maxThreadsCount threads. Each result is written into a preallocated array at its own index,
 * so output order matches input order. Once every action has finished, the first captured error is
 * rethrown on the calling thread.
 */
package ic.struct.list.ext.copy.convert

import ic.base.throwables.NotNeededException
import ic.parallel.beam.Beam
import ic.parallel.beam.impl.BeamThread
import ic.struct.array.Array
import ic.struct.array.DefaultArray
import ic.struct.array.ext.set
import ic.struct.list.List

fun <OldItem, NewItem> List<OldItem>.copyConvertInParallel(
    maxThreadsCount: Int = Int.MAX_VALUE,
    convertItem: (OldItem) -> NewItem
) : List<NewItem> {

    val oldList = this
    val oldLength = oldList.length

    // Lists of zero or one item are converted on the calling thread without starting a Beam.
    if (oldLength <= 0) return List()
    if (oldLength == 1L) return List(convertItem(get(0)))

    val newList: Array<NewItem> = DefaultArray(oldLength)

    // First error thrown by any of the parallel conversions
    var thrown: Throwable? = null

    val threadsCount = maxThreadsCount

    val beam = object : Beam() {
        override val maxThreadsCount: Int get() = threadsCount
        override val maxActionsCount: Long get() = oldLength
        override fun BeamThread.toDoInParallel(actionIndex: Long) {
            // A failure is recorded under a lock on newList, so only the first error is kept and
            // later ones are dropped.
            try { newList.set(actionIndex, convertItem(oldList.get(actionIndex))) }
            catch (t: Throwable) { synchronized(newList) { if (thrown == null) thrown = t } }
        }
    }

    try {
        beam.startBlockingOrThrowNotNeeded()
    } catch (e: NotNeededException) {
        throw RuntimeException("Service is already started")
    }

    beam.waitFor()

    thrown?.let { throw it }

    return newList
}
