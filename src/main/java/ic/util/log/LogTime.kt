/*
 * Times a block and logs its elapsed milliseconds through the global logger. logDTime is the same
 * but always logs at Debug level.
 */
package ic.util.log

import ic.system.funs.currentEpochTimeMs

inline fun <Result> logTime(
    level: LogLevel,
    tag: String,
    crossinline getMessage: () -> Any,
    action: () -> Result
): Result {
    val start = currentEpochTimeMs
    // The finally block logs even when action throws, and the exception still propagates. For
    // example, start 1000 and end 1250 gives "msg : 250 ms". getMessage runs only if the level is
    // enabled.
    return try {
        action()
    } finally {
        val timeMs = currentEpochTimeMs - start
        val logger = globalLogger
        logger.log(level, tag) { "${getMessage()} : $timeMs ms" }
    }
}


inline fun <Result> logDTime(
    tag: String,
    crossinline getMessage: () -> Any,
    action: () -> Result
): Result {
    val level = LogLevel.Debug
    val start = currentEpochTimeMs
    return try {
        action()
    } finally {
        val timeMs = currentEpochTimeMs - start
        val logger = globalLogger
        logger.log(level, tag) { "${getMessage()} : $timeMs ms" }
    }
}
