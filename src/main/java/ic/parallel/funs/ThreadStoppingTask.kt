/*
 * Task whose cancel stops the given thread, ignoring NotNeededException from one that needs no
 * stopping, then closes the task scope and finally runs onCancel.
 */
package ic.parallel.funs

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.parallel.thread.Thread

class ThreadStoppingTask(

    private val thread: Thread,
    private val taskScope: CloseableTaskScope,
    private val onCancel: () -> Unit

): Task {

    override fun cancel() {
        try {
            thread.stopNonBlockingOrThrowNotNeeded()
        } catch (e: NotNeededException) {}
        taskScope.close()
        onCancel()
    }

}
