package ic.parallel.beam

import ic.base.escape.skip.Skip
import ic.base.throwables.NotNeededException
import ic.parallel.beam.impl.BeamThread
import ic.parallel.mutex.Mutex
import ic.parallel.thread.impl.StopThread
import ic.service.nonblockingstart.NonBlockingStartService
import ic.struct.collection.ext.copy.copyToList
import ic.struct.collection.ext.count.count
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

/**
 * Runs [toDoInParallel] for action indices from 0 until [maxActionsCount]
 * in up to [maxThreadsCount] threads at the same time.
 */
abstract class Beam: NonBlockingStartService(false) {


    // Params

    protected abstract val maxThreadsCount: Int
    /**
     * By default the index range is effectively unbounded, so threads keep taking actions until
     * they are stopped.
     */
    protected open val maxActionsCount: Long get() = Long.MAX_VALUE


    // Action

    protected abstract fun BeamThread.toDoInParallel(actionIndex: Long)


    // Private & internal fields

    private var nextActionIndex = 0L
    private val beamMutex = Mutex()

    private val thisBeam: Beam get() = this

    private val threads: EditableSet<BeamThread> = DefaultEditableSet()

    /**
     * Collects the threads to stop under the mutex, then stops them after releasing it, so their
     * own cleanup, which also seizes the mutex, is not held back. A NotNeededException from one
     * thread is swallowed so the rest are still stopped.
     */
    internal fun stopAllThreadsNonBlocking(except: BeamThread? = null) {
        beamMutex.seize()
        val threadsToStop: List<BeamThread> = try {
            val list: EditableList<BeamThread> = DefaultEditableList()
            threads.doForEach { thread ->
                if (thread != except) {
                    list.add(thread)
                }
            }
            list
        } finally {
            beamMutex.release()
        }
        for (index in 0L until threadsToStop.length) {
            try {
                threadsToStop.get(index).stopNonBlockingOrThrowNotNeeded()
            } catch (e: NotNeededException) {}
        }
    }


    // PUBLIC & PROTECTED INTERFACE

    override fun implementStartNonBlocking() {
        val actionsLimit = maxActionsCount
        var threadsLimit = maxThreadsCount.toLong()

        // Thread count is capped by the action count: with maxThreadsCount 8 and maxActionsCount
        // 3, only 3 threads are made.
        if (threadsLimit >= actionsLimit) {
            threadsLimit = actionsLimit
        }
        // With no threads, no thread cleanup would ever call notifyFinished, so it is called here
        // directly.
        if (threadsLimit == 0L) {
            notifyFinished()
            return
        }
        // Held while every thread is added and started, so no started thread can claim an index or
        // run its cleanup until all of them are in the set. Otherwise an early finisher could see
        // an empty set and report the beam finished too soon.
        beamMutex.seize()
        try {
            for (i in 0 until threadsLimit) {
                val thread = object : BeamThread(thisBeam) {
                    override fun toDoInBackground() {
                        try {
                            while (true) {
                                // Checked only before claiming an index; an action that is already
                                // running is not cut short by this flag.
                                if (toStop) throw Skip

                                beamMutex.seize()
                                // Reading and bumping the counter under the mutex hands each index
                                // to exactly one thread.
                                val actionIndex = try {
                                    val index = nextActionIndex
                                    nextActionIndex = index + 1
                                    index
                                } finally {
                                    beamMutex.release()
                                }
                                // Each thread ends by claiming one index past the limit: with a
                                // limit of 3 and 2 threads, indices 0 to 2 run and the counter
                                // ends at 5.
                                if (actionIndex >= actionsLimit) {
                                    throw Skip
                                }
                                toDoInParallel(actionIndex)
                            }
                        } catch (skip: Skip) {
                        } finally {
                            // Runs however the loop ends, including when an action throws, so the
                            // thread always leaves the set.
                            beamMutex.seize()
                            val isEmpty = try {
                                threads.remove(this)
                                threads.count == 0L
                            } finally {
                                beamMutex.release()
                            }
                            // Only the thread whose removal empties the set reports the beam
                            // finished, and it does so after releasing the mutex.
                            if (isEmpty) {
                                this@Beam.notifyFinished()
                            }
                        }
                    }
                }
                beamMutex.seize()
                try {
                    threads.add(thread)
                } finally {
                    beamMutex.release()
                }
                try {
                    thread.startBlockingOrThrowNotNeeded()
                } catch (e: NotNeededException) {
                    // A NotNeededException from starting a freshly made thread is turned into a
                    // RuntimeException.
                    throw RuntimeException("Service is already started")
                }
            }
        } finally {
            beamMutex.release()
        }
    }

    override fun implementStopNonBlocking() {
        stopAllThreadsNonBlocking()
    }

    /**
     * Waits on a snapshot of the threads, because finishing threads remove themselves from the
     * set. If the waiting thread is itself told to stop, every beam thread is asked to stop and
     * StopThread is rethrown.
     */
    override fun implementWaitFor() {
        try {
            beamMutex.seize()
            val threadsCopy = try {
                threads.copyToList()
            } finally {
                beamMutex.release()
            }
            for (index in 0L until threadsCopy.length) {
                threadsCopy.get(index).waitFor()
            }
        } catch (stopThread: StopThread) {
            beamMutex.seize()
            val threadsCopy = try {
                threads.copyToList()
            } finally {
                beamMutex.release()
            }
            for (index in 0L until threadsCopy.length) {
                try {
                    threadsCopy.get(index).stopNonBlockingOrThrowNotNeeded()
                } catch (e: NotNeededException) {}
            }
            throw StopThread
        }
    }

}
