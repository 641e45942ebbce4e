/*
 * Provides top-level logging functions that forward to the global logger. The value is computed
 * only for enabled levels. A Throwable becomes its message plus stack trace text. Each write runs
 * under the logger's mutex.
 */
package ic.util.log

import ic.parallel.mutex.synchronized

// The value is only obtained and formatted when the level is enabled
private fun Logger.implementLog (
	level: LogLevel, tag: String, getValue: () -> Any?
) = if (isLogLevelEnabled(level)) {
	// Computed outside the mutex, so a slow getValue never holds the lock.
	val value = getValue()
	// A Throwable with message "boom" gives a newline, "boom", a newline, then the stack trace.
	// With a null message, only the leading newline precedes the trace.
	val string = if (value is Throwable) {
		val message = value.message
		val description = message
			?.let { "$message\n" }
			?: ""
		"\n$description${value.stackTraceToString()}"
	}
	else value.toString()
	// Only the write itself is serialized, so output from calls through the same logger is not
	// interleaved.
	mutex.synchronized {
		implementLog (
			level = level,
			tag = tag,
			value = string
		)
	}
}
else Unit


/**
 * Callers pick the level here. The shortcuts below fix the level.
 */
fun log		(level: LogLevel, tag: String, getValue: () -> Any?)	= globalLogger.implementLog(level = level,				tag = tag, getValue = getValue)
fun logV	(tag: String,	getValue: () -> Any?)					= globalLogger.implementLog(level = LogLevel.Verbose,	tag = tag, getValue = getValue)
fun logD	(tag: String,	getValue: () -> Any?)					= globalLogger.implementLog(level = LogLevel.Debug,		tag = tag, getValue = getValue)
fun logI	(tag: String,	getValue: () -> Any?)					= globalLogger.implementLog(level = LogLevel.Info,		tag = tag, getValue = getValue)
fun logW	(tag: String,	getValue: () -> Any?)					= globalLogger.implementLog(level = LogLevel.Warning,	tag = tag, getValue = getValue)
fun logE	(tag: String,	getValue: () -> Any?)					= globalLogger.implementLog(level = LogLevel.Error,		tag = tag, getValue = getValue)
fun logWtf	(tag: String,	getValue: () -> Any?)					= globalLogger.implementLog(level = LogLevel.Wtf,		tag = tag, getValue = getValue)

/**
 * Value overloads exist only for Debug and Warning. The caller has already computed the value, so
 * only formatting is skipped when disabled.
 */
fun logD (tag: String, value: Any?) = globalLogger.implementLog(level = LogLevel.Debug,		tag = tag, getValue = { value })
fun logW (tag: String, value: Any?) = globalLogger.implementLog(level = LogLevel.Warning,	tag = tag, getValue = { value })
