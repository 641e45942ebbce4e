/*
 * Delivers a job's output to the callback, unless the run was canceled before this action got the
 * mutex.
 */
package ic.design.task.executor.failure.progress

import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.ifaces.action.Action
import ic.parallel.mutex.Mutex
import kotlin.jvm.internal.Ref

class NotifySuccessAction<Output, Failure, Progress> (
    private val mutex: Mutex,
    private val isCanceled: Ref.BooleanRef,
    private val isFinished: Ref.BooleanRef,
    private val output: Output,
    private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
) : Action {

    override fun run() {

        mutex.log { append("attemptOnSuccessCallback") }
        mutex.seize()
        try {
            if (isCanceled.element) return

            mutex.log { append("onSuccessCallback") }
            // isFinished is set under the same lock as the cancel check; if this happens before
            // start checks it, start returns no handle.
            isFinished.element = true
            callback.notifySuccess(output)
        } finally {
            mutex.release()
        }
    }
}
