/*
 * Runs an Action against a SisiController. DoNothing is ignored and SideEffect runs at once. Async
 * reads its intent on a background thread, then passes that intent back into the controller on the
 * UI thread. The thread is reported to the controller's TaskScope as started, and reported
 * finished from the UI thread even if reading the intent throws.
 */
package ic.design.sisi.ext

import ic.base.throwables.NotNeededException
import ic.design.sisi.Action
import ic.design.sisi.SisiController
import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.TaskScope
import ic.design.task.scope.ext.doInUiThread
import ic.parallel.funs.ThreadStoppingTask
import ic.parallel.funs.doInUiThread
import ic.service.Service

operator fun <Intent> SisiController<*, Intent>.invoke(action: Action<out Intent>) {
    when (action) {
        Action.DoNothing -> {

        }

        is Action.SideEffect -> {
            action.run()
        }

        is Action.Async -> {
            // The cast throws ClassCastException unless the controller also implements TaskScope.
            val scope = this@invoke as TaskScope
            // This is lateinit because the finish callback refers to the task before it exists; it
            // is assigned only after the thread has started.
            lateinit var task: Task
            val taskScope = CloseableTaskScope()
            val thread = object : ic.parallel.thread.Thread() {
                override fun toDoInBackground() {
                    try {
                        val intent = action.intent
                        taskScope.doInUiThread {
                            this@invoke(intent)
                        }
                    } finally {
                        doInUiThread(object : ic.ifaces.action.Action {
                            override fun run() {
                                scope.notifyTaskFinished(task)
                            }
                        })
                    }
                }
            }

            val service = thread as Service
            try {
                service.startBlockingOrThrowNotNeeded()
            } catch (e: NotNeededException) {
                throw RuntimeException("Service is already started")
            }
            val backgroundTask = ThreadStoppingTask(thread = thread, taskScope = taskScope, onCancel = {})
            scope.notifyTaskStarted(backgroundTask)
            task = backgroundTask
        }
    }
}
