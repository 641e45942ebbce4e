/*
 * Starts another activity for a result. Every overload narrows its arguments down to the first
 * function, which logs at debug level, builds an explicit Intent for the target class and hands it
 * to the platform. The KClass overloads convert to a Java Class. The pair overloads build a
 * Bundle. The overloads that take no request code pass 0.
 */
package ic.android.ui.activity.ext.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ic.android.util.bundle.Bundle
import ic.ifaces.mutable.Mutable
import ic.util.log.globalLogger
import ic.util.log.LogLevel
import kotlin.reflect.KClass

fun Activity.startActivityForResult (
    activityClass: Class<out Activity>,
    requestCode: Int,
    extras: Bundle = Bundle()
) {

    // The logging is skipped entirely when debug level is disabled, so the message string is built
    // only when it will actually be written.
    val logger = globalLogger
    if (logger.isLogLevelEnabled(LogLevel.Debug)) {
        val message = "startActivityForResult ${this::class.qualifiedName ?: "Unknown"}" +
                " activityClass: ${activityClass.name}, requestCode: $requestCode, extras: $extras"
        // Writes to the global logger are serialized by its mutex
        val mutex = (logger as Mutable).mutex
        mutex.seize()
        try {
            logger.implementLog(LogLevel.Debug, "ActivityNavigation", message)
        } finally {
            mutex.release()
        }
    }

    // An explicit Intent names the target class directly, so no intent resolution by action takes
    // place.
    val activityIntent = Intent(this, activityClass)

    activityIntent.putExtras(extras)

    // Overload resolution picks the platform Activity method that takes an Intent here, not one of
    // these extensions.
    startActivityForResult(activityIntent, requestCode)

}

fun Activity.startActivityForResult (
    activityClass: KClass<out Activity>,
    requestCode: Int,
    extras: Bundle = Bundle()
) = startActivityForResult(activityClass.java, requestCode, extras)


fun Activity.startActivityForResult (
    activityClass: KClass<out Activity>,
    requestCode: Int,
    vararg extras: Pair<String, Any>
) = startActivityForResult(
    activityClass  = activityClass.java,
    requestCode    = requestCode,
    extras         = Bundle(
        *extras
    )
)

/**
 * When no request code is given, 0 is used, so the caller's onActivityResult cannot tell apart
 * several launches made through this overload.
 */
fun Activity.startActivityForResult (
    activityClass: KClass<out Activity>,
    vararg extras: Pair<String, Any>
) = startActivityForResult(
    activityClass  = activityClass.java,
    requestCode    = 0,
    extras         = Bundle(
        *extras
    )
)

/**
 * The reified type supplies the class. With no request code this routes through the overload above
 * and ends up with request code 0.
 */
inline fun <reified ActivityType : Activity> Activity.startActivityForResult (
    vararg extras: Pair<String, Any>
) = startActivityForResult(
    activityClass = ActivityType::class,
    extras        = *extras
)

inline fun <reified ActivityType : Activity> Activity.startActivityForResult (
    requestCode: Int,
    vararg extras: Pair<String, Any>
) = startActivityForResult(
    activityClass  = ActivityType::class,
    requestCode    = requestCode,
    extras         = *extras
)
