/*
 * Runs actions on the main thread. If the caller is already on it, the action runs inline;
 * otherwise it is posted through globalHandler. A Mutex guards the isCanceled flag shared by the
 * posted block and the returned Stoppable.
 */
package ic.android.util.handler.executor

import ic.android.app.thisApp
import ic.android.util.handler.globalHandler
import ic.ifaces.action.Action
import ic.ifaces.executor.Executor
import ic.ifaces.stoppable.Stoppable
import ic.parallel.mutex.Mutex

internal object UiThreadExecutor : Executor {

    override fun execute(action: Action): Stoppable? {
        if (thisApp.mainLooper.thread == Thread.currentThread()) {
            action.run()
            // The action has already finished, so there is nothing to cancel.
            return null
        } else {
            val mutex = Mutex()
            var isCanceled = false
            globalHandler.post {
                mutex.seize()
                try {
                    if (!isCanceled) action.run()
                } finally {
                    mutex.release()
                }
            }
            // Cancels the posted action if it has not run yet
            return Stoppable {
                mutex.seize()
                try {
                    isCanceled = true
                } finally {
                    mutex.release()
                }
            }
        }
    }

}
