/*
 * Gives the app's first install time as a Date from the package manager. If the package lookup
 * fails, the error is logged at Error level and the epoch (0 ms) is returned.
 */
package ic.android.app.ext

import android.app.Application
import android.content.pm.PackageManager
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import java.util.Date

val Application.installTime: Date get() {
	val packageName = packageName
	val packageManager = packageManager
	return Date(
		try { packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).firstInstallTime }
		catch (e: PackageManager.NameNotFoundException) {
			val logger = globalLogger
			val level = LogLevel.Error
			if (logger.isLogLevelEnabled(level)) {
				val message = e.message
				val text = "\n" + (if (message == null) "" else message + "\n") + e.stackTraceToString()
				// The logger's mutex is held for the write and released in finally even if logging
				// throws.
				val mutex = (logger as Mutable).mutex
				mutex.seize()
				try { logger.implementLog(level, "Application.installTime", text) }
				finally { mutex.release() }
			}
			0
		}
	)
}
