/*
 * Shows the fixed text "Network failure" as a long toast. It takes no arguments and logs the same
 * text at debug level first, but only when that level is enabled.
 */
package com.ralrimex.add.presenters.main

import android.widget.Toast
import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.log.globalLogger
import ic.util.log.LogLevel

object BranchNetworkFailureToast: () -> Unit {
    override fun invoke() {
        val level = LogLevel.Debug
        if (globalLogger.isLogLevelEnabled(level)) {
            // Debug log written under the logger's lock
            val mutex = (globalLogger as Mutable).mutex
            // The lock covers only the implementLog call. It is released in finally, and
            // globalLogger must be Mutable or the cast throws.
            mutex.seize()
            try {
                globalLogger.implementLog(level, "showToast", "text: \"Network failure\"")
            } finally {
                mutex.release()
            }
        }
        // The toast always follows the optional logging step and uses the application context, not
        // an activity.
        Toast.makeText(
            thisApp,
            "Network failure",
            Toast.LENGTH_LONG
        ).show()
    }
}
