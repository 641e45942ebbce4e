/*
 * Two overloads show the soft keyboard, returning early only when an AbstractActivity already
 * reports it shown. Otherwise, or for other activity types, they send the request to the input
 * method manager. The overload without a view toggles input globally, while the other asks for
 * input on a given view. Unlike hiding, no pending task is recorded, so repeated calls before the
 * state updates each reach the manager.
 */
package ic.android.ui.activity.ext.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ic.android.ui.activity.AbstractActivity
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.globalLogger

// Logs under the "ActivityImpl" tag while holding the logger's mutex
private inline fun logDebug(message: () -> String) {
    val logger: Logger = globalLogger
    val level: LogLevel = LogLevel.Debug
    if (logger.isLogLevelEnabled(level)) {
        val text = message()
        // The cast requires the global logger to implement Mutable; a logger that does not fails
        // here.
        val mutex: Mutex = (logger as Mutable).mutex
        mutex.seize()
        try {
            logger.implementLog(level, "ActivityImpl", text)
        } finally {
            mutex.release()
        }
    }
}

fun Activity.showKeyboard() {

    if (this is AbstractActivity) {
        if (impl.isKeyboardShown) {
            logDebug { "$this showKeyboard Keyboard is already shown." }
            return
        }
        logDebug { "$this showKeyboard Keyboard is hidden. Showing keyboard." }
    } else {
        logDebug { "$this showKeyboard Previous keyboard state is unknown. Showing keyboard." }
    }

    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

}

fun Activity.showKeyboard(view: View) {

    if (this is AbstractActivity) {
        if (impl.isKeyboardShown) {
            logDebug { "$this showKeyboard Keyboard is already shown." }
            return
        }
        logDebug { "$this showKeyboard Keyboard is hidden. Showing keyboard." }
    } else {
        logDebug { "$this showKeyboard Previous keyboard state is unknown. Showing keyboard." }
    }

    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    inputMethodManager.run {
        // Flags of zero make a plain show request, with neither the implicit nor the forced hint.
        showSoftInput(view, 0)
    }

}
