/*
 * Ends an activity with a result. It logs the call at debug level, writes the result into an
 * Intent, sets that Intent as the activity result and then finishes the activity. The two shorter
 * overloads fix the result code to RESULT_OK, and the pair-based overload builds the Bundle first.
 */
package ic.android.ui.activity.ext.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ic.android.util.bundle.Bundle
import ic.ifaces.mutable.Mutable
import ic.util.log.globalLogger
import ic.util.log.LogLevel

fun Activity.finishWithResult (resultCode: Int, result: Bundle) {

    // The message is built only when debug logging is on, and it is written while holding the
    // logger's mutex.
    val logger = globalLogger
    if (logger.isLogLevelEnabled(LogLevel.Debug)) {
        val message = "finishWithResult ${this::class.qualifiedName ?: "Unknown"}" +
                " resultCode: $resultCode, result: $result"
        // Writes to the global logger are serialized by its mutex
        val mutex = (logger as Mutable).mutex
        mutex.seize()
        try {
            logger.implementLog(LogLevel.Debug, "ActivityNavigation", message)
        } finally {
            mutex.release()
        }
    }

    val resultIntent = Intent()

    // The caller's class name goes in first, so a result Bundle that also has an
    // "activityClassName" key replaces it when putExtras copies the extras in.
    resultIntent.putExtra("activityClassName", javaClass.name)
    resultIntent.putExtras(result)

    // The result has to be set before finish() so that it reaches the launching activity.
    setResult(resultCode, resultIntent)

    finish()

}

fun Activity.finishWithResult (vararg result: Pair<String, Any>) = finishWithResult(
    resultCode  = Activity.RESULT_OK,
    result      = Bundle(*result)
)

fun Activity.finishWithResult (result: Bundle) = finishWithResult(
    resultCode  = Activity.RESULT_OK,
    result      = result
)
