/*
 * Cancels a shop load by stopping its background thread without waiting and closing the scope that
 * thread posts its results through.
 */
package com.ralrimex.add.io.shops

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.parallel.thread.Thread

internal class GetShopsTask(private val thread: Thread, private val scope: CloseableTaskScope) : Task {

    override fun cancel() {
        try {
            // A not-needed exception is ignored, so the scope still closes.
            thread.stopNonBlockingOrThrowNotNeeded()
        } catch (e: NotNeededException) {}
        scope.close()
    }

}
