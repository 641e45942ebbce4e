/*
 * Passes one progress value to the callback, and drops it if the run has been canceled.
 */
package ic.design.task.executor.failure.progress

import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.ifaces.action.Action
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

class NotifyProgressAction<Output, Failure, Progress> (
    private val mutex: Mutex,
    private val isCanceled: Ref.BooleanRef,
    private val progress: Progress,
    private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
) : Action {

    override fun run() {
        // The lock is taken before the first log entry here, and isFinished is never touched, so a
        // progress report does not end the run.
        mutex.seize()
        try {

            mutex.log { append("attemptOnProgressCallback") }
            if (isCanceled.element) return

            mutex.log { append("onProgressCallback") }
            callback.notifyProgress(
                progress = progress
            )
        } finally {
            mutex.release()
        }
    }
}
