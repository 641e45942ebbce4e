/*
 * Base for loggers: subclasses supply only implementLog. The inline log helpers filter by the app
 * tier, turn the value into a string and call implementLog under the logger's mutex. The value
 * lambda runs only when the level is enabled, so costly messages are never built when they are
 * filtered out.
 */
package ic.util.log

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.Synchronized
import ic.parallel.mutex.synchronized


abstract class Logger : Mutable {

    override val mutex = Mutex()

    /**
     * Default filter by tier: Debug allows Debug and above, Development allows Info and above, and
     * Stage and Production allow Warning, Error and Wtf. Verbose is enabled in no tier here.
     */
    open fun isLogLevelEnabled (level: LogLevel) : Boolean {

        when (tier) {

            Tier.Debug -> {

                return (
                    level == LogLevel.Debug ||
                    level == LogLevel.Info ||
                    level == LogLevel.Warning ||
                    level == LogLevel.Error ||
                    level == LogLevel.Wtf
                )

            }

            Tier.Development -> {

                return (
                    level == LogLevel.Info ||
                    level == LogLevel.Warning ||
                    level == LogLevel.Error ||
                    level == LogLevel.Wtf
                )
            }

            Tier.Stage -> {

                return (
                    level == LogLevel.Warning ||
                    level == LogLevel.Error ||
                    level == LogLevel.Wtf
                )

            }

            Tier.Production -> {

                return (
                    level == LogLevel.Warning ||
                    level == LogLevel.Error ||
                    level == LogLevel.Wtf
                )

            }

        }

    }

    inline fun log (level: LogLevel, tag: String, getValue: () -> Any) {
        if (isLogLevelEnabled(level)) {
            val value = getValue()
            val message =
                if (value is Throwable) {
                    val msg = value.message
                        .let { if (it == null) "" else "$it\n" }
                    val trace = value.stackTraceToString()
                    "\n$msg$trace"
                }
                else { value.toString() }
            // Formatting happens outside the lock and only the write is serialized, so concurrent
            // calls on one logger don't interleave their output.
            mutex.synchronized {
                implementLog(level, tag, message)
            }
        }
    }

    /**
     * The level shortcuts just forward to log with a fixed level.
     */
    inline fun logV (tag: String, crossinline getValue: () -> Any) {
        log(LogLevel.Verbose, tag, getValue)
    }

    inline fun logD (tag: String, crossinline getValue: () -> Any) {
        log(LogLevel.Debug, tag, getValue)
    }

    inline fun logI (tag: String, crossinline getValue: () -> Any) {
        log(LogLevel.Info, tag, getValue)
    }

    inline fun logW (tag: String, crossinline getValue: () -> Any) {
        log(LogLevel.Warning, tag, getValue)
    }

    inline fun logE (tag: String, crossinline getValue: () -> Any) {
        log(LogLevel.Error, tag, getValue)
    }

    inline fun logWtf (tag: String, crossinline getValue: () -> Any) {
        log(LogLevel.Wtf, tag, getValue)
    }

    @Synchronized
    abstract fun implementLog (
        level: LogLevel,
        tag: String,
        value: String
    )

}
