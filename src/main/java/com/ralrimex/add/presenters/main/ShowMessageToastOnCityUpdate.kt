/*
 * Used in CitiesLoadedHandler as the handler for server errors while loading shops. It logs the
 * message at debug level when that level is enabled, then shows it as a long toast.
 */
package com.ralrimex.add.presenters.main

import android.widget.Toast
import ic.android.app.thisApp
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

internal object ShowMessageToastOnCityUpdate : (String) -> Unit {

    override fun invoke(message: String) {
        val logger = globalLogger
        val level: LogLevel = LogLevel.Debug
        if (logger.isLogLevelEnabled(level)) {
            // The mutex guards only the log write. It is released in finally, so a logging
            // exception cannot leave it seized before the toast.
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
