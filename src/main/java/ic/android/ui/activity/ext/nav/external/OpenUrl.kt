/*
 * Opens a URL with ACTION_VIEW. Any exception, such as no app being able to handle the URI, is
 * caught and logged at warning level with its message and stack trace, and it is not rethrown.
 */
package ic.android.ui.activity.ext.nav.external

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ic.ifaces.mutable.Mutable
import ic.util.log.globalLogger
import ic.util.log.LogLevel

fun Activity.openUrl (urlString: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(urlString)
            )
        )
    } catch (e: Exception) {
        // The log entry is written only when warning level is enabled, and it holds the logger's
        // mutex the same way the other navigation helpers do.
        val logger = globalLogger
        if (logger.isLogLevelEnabled(LogLevel.Warning)) {
            val message = "\n" + (e.message?.let { it + "\n" } ?: "") + e.stackTraceToString()
            // Writes to the global logger are serialized by its mutex
            val mutex = (logger as Mutable).mutex
            mutex.seize()
            try {
                logger.implementLog(LogLevel.Warning, "Uncaught", message)
            } finally {
                mutex.release()
            }
        }
    }
}
