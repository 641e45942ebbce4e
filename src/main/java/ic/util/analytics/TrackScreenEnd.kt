/*
 * Logs the screen name at Debug level when that level is enabled, holding the global logger's
 * mutex during the write. It then always reports the screen end to the Android analytics engine.
 */
package ic.util.analytics

import ic.base.platform.AndroidBasePlatform
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.globalLogger

fun trackScreenEnd(screenName: String) {
    val logger: Logger = globalLogger
    val level: LogLevel = LogLevel.Debug
    if (logger.isLogLevelEnabled(level)) {
        val mutex = (logger as Mutable).mutex
        mutex.seize()
        try {
            logger.implementLog(level, "trackScreenEnd", "screenName: ${screenName}")
        } finally {
            mutex.release()
        }
    }
    AndroidBasePlatform.getAnalyticsEngine().trackScreenEnd(screenName);
}
