/*
 * Delivers a job's thrown error to the callback as a failure value, unless the run was canceled
 * before this action got the mutex.
 */
package ic.design.task.executor.failure.progress

import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.ifaces.action.Action
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

class NotifyFailureAction<Input, Output, Failure, Progress> (
    private val mutex: Mutex,
    private val isCanceled: Ref.BooleanRef,
    private val isFinished: Ref.BooleanRef,
    private val thrown: Throwable,
    private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,
    private val job: BaseExecutorJobWithFailureAndProgress<Input, Output, Failure, Progress>
) : Action {

    override fun run() {

        mutex.log { append("attemptOnThrownCallback") }
        mutex.seize()
        try {
            // The check is done under the run's mutex, so a cancel that took the lock first
            // suppresses the callback and leaves isFinished false.
            if (isCanceled.element) return

            mutex.log { append("onThrownCallback") }
            isFinished.element = true
            // getFailure runs inside the lock; if it rethrows, finally still releases the mutex,
            // but no callback is made.
            callback.notifyFailure(
                failure = job.getFailure(thrown)
            )
        } finally {
            mutex.release()
        }
    }
}
