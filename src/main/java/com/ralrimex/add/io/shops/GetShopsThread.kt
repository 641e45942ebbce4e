package com.ralrimex.add.io.shops

import ic.base.throwables.IoException
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.ext.doInUiThread
import ic.parallel.thread.Thread
import ic.util.log.globalLogger

/**
 * Fetches shops off the UI thread and delivers the outcome to the WebShopsApi watchers on the UI
 * thread. Nothing is posted once the scope is closed, and watchers are not called if it closes
 * before the posted action runs.
 */
internal class GetShopsThread (
    private val scope: CloseableTaskScope
) : Thread() {

    override fun toDoInBackground() {
        try {
            val shops = WebShopsApi.getShops()
            scope.doInUiThread {
                WebShopsApi.loadShopsTask = null
                WebShopsApi.cachedShops = shops
                WebShopsApi.onSuccessWatchers.doForEach({ watcher -> watcher.invoke(shops) })
                // All three watcher lists are cleared after any single outcome, so
                // each registered callback fires at most once.
                WebShopsApi.onNetworkFailureWatchers.empty()
                WebShopsApi.onServerErrorWatchers.empty()
                WebShopsApi.onSuccessWatchers.empty()
            }
        } catch (n: IoException) {
            scope.doInUiThread {
                WebShopsApi.loadShopsTask = null
                WebShopsApi.onNetworkFailureWatchers.doForEach({ watcher -> watcher.invoke() })
                WebShopsApi.onNetworkFailureWatchers.empty()
                WebShopsApi.onServerErrorWatchers.empty()
                WebShopsApi.onSuccessWatchers.empty()
            }
        } catch (e: Exception) {
            // Unexpected failures are logged before being reported as a server error.
            globalLogger.logW("Uncaught") { e }
            scope.doInUiThread {
                WebShopsApi.loadShopsTask = null
                WebShopsApi.onServerErrorWatchers.doForEach({ watcher -> watcher.invoke("Server error") })
                WebShopsApi.onNetworkFailureWatchers.empty()
                WebShopsApi.onServerErrorWatchers.empty()
                WebShopsApi.onSuccessWatchers.empty()
            }
        }
    }

}
