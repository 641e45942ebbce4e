package ic.parallel.beam.impl

import ic.parallel.beam.Beam
import ic.parallel.thread.Thread

/** @see [Beam]. */
abstract class BeamThread(private val beam: Beam): Thread() {


    // Public interface

    public fun stopOtherThreadsInBeamNonBlocking() {
        beam.stopAllThreadsNonBlocking(except = this)
    }

    public fun stopAllThreadsInBeamNonBlocking() {
        beam.stopAllThreadsNonBlocking()
    }


    /**
     * Set when this thread is asked to stop;
     * the beam checks it before taking the next action.
     */
    internal var toStop = false

    /**
     * The flag is set before the base stop, so the beam loop sees it at its next check.
     */
    override fun implementStopNonBlocking() {
        this.toStop = true
        super.implementStopNonBlocking()
    }

}
