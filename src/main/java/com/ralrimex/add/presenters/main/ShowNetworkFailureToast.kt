/*
 * Reports a network failure with a fixed "Network failure" long toast and no arguments. The same
 * text is logged first under "showToast" whenever the global logger enables debug level.
 */
package com.ralrimex.add.presenters.main

import android.widget.Toast
import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

internal object ShowNetworkFailureToast : () -> Unit {

    override fun invoke() {
        val logger = globalLogger
        val level: LogLevel = LogLevel.Debug
        if (logger.isLogLevelEnabled(level)) {
            // Holding the mutex serializes this log write, and the finally block ensures release
            // even if implementLog throws.
            val mutex = (logger as Mutable).mutex
            mutex.seize()
            try {
                logger.implementLog(level, "showToast", "text: \"Network failure\"")
            } finally {
                mutex.release()
            }
        }
        Toast.makeText(
            thisApp,
            "Network failure",
            Toast.LENGTH_LONG
        ).show()
    }

}
