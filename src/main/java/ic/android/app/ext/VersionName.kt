/*
 * Reads the app's version name from the package manager. Any failure, including a null name
 * hitting the !! assertion, is logged at Error level and yields an empty string.
 */
package ic.android.app.ext

import android.app.Application
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

val Application.versionName: String get() {
	return try { packageManager.getPackageInfo(packageName, 0).versionName!! }
	catch (e: Throwable) {
		val logger = globalLogger
		val level = LogLevel.Error
		if (logger.isLogLevelEnabled(level)) {
			val message = e.message
			val text = "\n" + (if (message == null) "" else message + "\n") + e.stackTraceToString()
			// The logger's mutex is held around the write and always released in finally.
			val mutex = (logger as Mutable).mutex
			mutex.seize()
			try { logger.implementLog(level, "ic.android.app.ext", text) }
			finally { mutex.release() }
		}
		""
	}
}
