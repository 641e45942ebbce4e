/*
 * Shows the given message as a long toast in the application context. If the global logger enables
 * debug level, the text is logged first under the "showToast" tag.
 */
package com.ralrimex.add.presenters.main

import android.widget.Toast
import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

internal object ShowMessageToast : (String) -> Unit {

    override fun invoke(message: String) {
        val logger = globalLogger
        val level: LogLevel = LogLevel.Debug
        if (logger.isLogLevelEnabled(level)) {
            // The logger is cast to Mutable and its mutex is held only around the log call. The
            // finally block releases it even if implementLog throws.
            val mutex = (logger as Mutable).mutex
            mutex.seize()
            try {
                logger.implementLog(level, "showToast", "text: \"$message\"")
            } finally {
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
