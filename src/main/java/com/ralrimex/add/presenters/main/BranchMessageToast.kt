/*
 * Shows a caller-supplied message as a long toast on the application context. When debug logging
 * is enabled, it first logs that message under the logger's lock.
 */
package com.ralrimex.add.presenters.main

import android.widget.Toast
import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.log.globalLogger
import ic.util.log.LogLevel

object BranchMessageToast: (String) -> Unit {
    override fun invoke(message: String) {
        val level = LogLevel.Debug
        // When debug is disabled, this skips both the lock and the string template and goes
        // straight to the toast.
        if (globalLogger.isLogLevelEnabled(level)) {
            // Debug log written under the logger's lock
            val mutex = (globalLogger as Mutable).mutex
            mutex.seize()
            try {
                globalLogger.implementLog(level, "showToast", "text: \"$message\"")
            } finally {
                // Being in finally, this release runs whether implementLog returns or throws.
                mutex.release()
            }
        }
        Toast.makeText(
            thisApp,
            message,
            Toast.LENGTH_LONG
        ).show()
    }
}
