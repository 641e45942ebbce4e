/*
 * Hides the soft keyboard, using an AbstractActivity's tracked keyboard state to return early when
 * the keyboard is known to be hidden. A pending hide is marked by a posted task that clears itself
 * when the handler runs it. Activities of other types have no tracked state, so they always reach
 * the input method manager.
 */
package ic.android.ui.activity.ext.keyboard

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.ext.contentViewOrNull
import ic.android.util.handler.post
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.globalLogger

// Logs under the "ActivityImpl" tag while holding the logger's mutex
private inline fun logDebug(message: () -> String) {
    // The message lambda runs only when debug level is enabled, so its string is never built
    // otherwise.
    val logger: Logger = globalLogger
    val level: LogLevel = LogLevel.Debug
    if (logger.isLogLevelEnabled(level)) {
        val text = message()
        val mutex: Mutex = (logger as Mutable).mutex
        mutex.seize()
        try {
            logger.implementLog(level, "ActivityImpl", text)
        } finally {
            mutex.release()
        }
    }
}

fun Activity.hideKeyboard() {

    if (this is AbstractActivity) {
        if (impl.keyboardHidingTask == null) {
            if (!impl.isKeyboardShown) {
                logDebug { "$this hideKeyboard Keyboard is already hidden." }
                return
            }
            logDebug { "$this hideKeyboard Keyboard shown. Hiding keyboard." }
            // Hiding counts as in progress until the posted action runs
            impl.keyboardHidingTask = post {
                impl.keyboardHidingTask = null
            }
        } else {
            // This only logs: execution still falls through and sends the hide requests below
            // again.
            logDebug { "$this hideKeyboard Keyboard hiding is already in action." }
        }
    } else {
        logDebug { "$this hideKeyboard Previous keyboard state is unknown. Hiding keyboard." }
    }

    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
        // This throws if the activity has no content view, because its window token is needed
        // here.
        hideSoftInputFromWindow(contentViewOrNull!!.windowToken, 0)
    }

}
