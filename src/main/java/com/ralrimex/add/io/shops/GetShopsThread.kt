package com.ralrimex.add.io.shops

import ic.base.throwables.IoException
import ic.design.task.scope.CloseableTaskScope
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.parallel.funs.doInUiThread
import ic.parallel.funs.sleep
import ic.parallel.thread.Thread
import ic.util.log.globalLogger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fetches shops off the UI thread and delivers the outcome to the WebShopsApi watchers on the UI
 * thread. Nothing is posted once the scope is closed.
 */
internal class GetShopsThread (
    private val scope: CloseableTaskScope
) : Thread() {

    override fun toDoInBackground() {
        try {
            val shops = WebShopsApi.getShops()
            if (scope.isOpen) {
                val isNotified = AtomicBoolean(false)
                // Declared lateinit because the action refers to its own handle, which exists only
                // after doInUiThread returns.
                lateinit var task: Cancelable
                task = doInUiThread(object : Action {
                    override fun run() {
                        // Wait until the task has been registered in the scope
                        while (!isNotified.get()) {
                            sleep(16)
                        }
                        // If the scope closed while this action waited, watchers are not called.
                        scope.notifyTaskFinished(task)
                        if (scope.isOpen) {
                            WebShopsApi.loadShopsTask = null
                            WebShopsApi.cachedShops = shops
                            WebShopsApi.onSuccessWatchers.doForEach({ watcher -> watcher.invoke(shops) })
                            // All three watcher lists are cleared after any single outcome, so
                            // each registered callback fires at most once.
                            WebShopsApi.onNetworkFailureWatchers.empty()
                            WebShopsApi.onServerErrorWatchers.empty()
                            WebShopsApi.onSuccessWatchers.empty()
                        }
                    }
                })
                // Registration must come before notifyTaskFinished. The UI action spins until
                // isNotified is set here.
                scope.notifyTaskStarted(task)
                isNotified.set(true)
            }
        } catch (n: IoException) {
            if (scope.isOpen) {
                val isNotified = AtomicBoolean(false)
                lateinit var task: Cancelable
                task = doInUiThread(object : Action {
                    override fun run() {
                        // Wait until the task has been registered in the scope
                        while (!isNotified.get()) {
                            sleep(16)
                        }
                        scope.notifyTaskFinished(task)
                        if (scope.isOpen) {
                            WebShopsApi.loadShopsTask = null
                            WebShopsApi.onNetworkFailureWatchers.doForEach({ watcher -> watcher.invoke() })
                            WebShopsApi.onNetworkFailureWatchers.empty()
                            WebShopsApi.onServerErrorWatchers.empty()
                            WebShopsApi.onSuccessWatchers.empty()
                        }
                    }
                })
                scope.notifyTaskStarted(task)
                isNotified.set(true)
            }
        } catch (e: Exception) {
            // Unexpected failures are logged before being reported as a server error.
            globalLogger.logW("Uncaught") { e }
            if (scope.isOpen) {
                val isNotified = AtomicBoolean(false)
                lateinit var task: Cancelable
                task = doInUiThread(object : Action {
                    override fun run() {
                        // Wait until the task has been registered in the scope
                        while (!isNotified.get()) {
                            sleep(16)
                        }
                        scope.notifyTaskFinished(task)
                        if (scope.isOpen) {
                            WebShopsApi.loadShopsTask = null
                            WebShopsApi.onServerErrorWatchers.doForEach({ watcher -> watcher.invoke("Server error") })
                            WebShopsApi.onNetworkFailureWatchers.empty()
                            WebShopsApi.onServerErrorWatchers.empty()
                            WebShopsApi.onSuccessWatchers.empty()
                        }
                    }
                })
                scope.notifyTaskStarted(task)
                isNotified.set(true)
            }
        }
    }

}
