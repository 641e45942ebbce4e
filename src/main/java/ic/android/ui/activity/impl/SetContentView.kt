/*
 * Installs the activity's content view and attaches two listeners that track window state in
 * ActivityImpl fields. One compares system window insets with the stored top and bottom values.
 * The other runs on each global layout, infers keyboard visibility from the visible display frame
 * and checks the root view size. On a change, each listener calls the matching AbstractActivity
 * callback, and insets and keyboard changes also run registered actions.
 */
package ic.android.ui.activity.impl

import android.graphics.Rect
import android.view.View
import ic.android.ui.activity.AbstractActivity
import ic.ifaces.mutable.Mutable
import ic.struct.collection.ext.copy.copyToList
import ic.util.log.LogLevel
import ic.util.log.globalLogger

// Writes a debug message under the "ActivityImpl" tag, building it only when debug logging is enabled
private inline fun log (message: () -> String) {
    val logger = globalLogger
    val level: LogLevel = LogLevel.Debug
    if (logger.isLogLevelEnabled(level)) {
        val text = message()
        val mutex = (logger as Mutable).mutex
        mutex.seize()
        try {
            logger.implementLog(level, "ActivityImpl", text)
        } finally {
            mutex.release()
        }
    }
}

/**
 * Inflates the layout into the activity's content frame, as Activity.setContentView does.
 */
internal fun ActivityImpl.setContentView(layoutResId: Int) =
    setContentView(activity.layoutInflater.inflate(layoutResId, activity.findViewById(android.R.id.content), false))

internal fun ActivityImpl.setContentView(view: View) {

    log { "$activity setContentView" }
    superSetContentView(view)

    view.setOnApplyWindowInsetsListener { _, insets ->

        log { "$activity onApplyWindowInsetsListener" }

        // Callbacks fire only when top or bottom differs from the stored value, so repeated
        // dispatches of equal insets are ignored.
        if (insets.systemWindowInsetTop != topInsetPx || insets.systemWindowInsetBottom != bottomInsetPx) {

            topInsetPx = insets.systemWindowInsetTop
            bottomInsetPx = insets.systemWindowInsetBottom

            log { "$activity onInsetsChanged $topInsetPx $bottomInsetPx" }
            (activity as AbstractActivity).onInsetsChanged()

            // Loops over a copy, so an action that changes the list does not disturb this loop.
            onInsetsChangedActions.copyToList().doForEach { it.run() }

        }

        insets
    }

    // Allocated once and refilled by every layout callback.
    val rect = Rect()
    view.viewTreeObserver.addOnGlobalLayoutListener {

        view.getWindowVisibleDisplayFrame(rect)

        val width = view.rootView.width
        val height = view.rootView.height

        // The keyboard counts as shown when the area below the visible frame exceeds 15% of root
        // height: with height 2000, bottom 1400 leaves 600 > 300 (shown), while bottom 1900 leaves
        // 100 (hidden).
        if ((height - rect.bottom).toDouble() > height * 0.15) {

            // keyboard is opened
            if (!isKeyboardShown) {

                log { "$activity Keyboard show detected" }

                isKeyboardShown = true
                (activity as AbstractActivity).onKeyboardShown()

                onKeyboardStateChangedActions.copyToList().doForEach { it.run() }

            }

        } else {

            // keyboard is closed
            if (isKeyboardShown) {

                log { "$activity Keyboard hide detected" }

                isKeyboardShown = false
                (activity as AbstractActivity).onKeyboardHidden()

                onKeyboardStateChangedActions.copyToList().doForEach { it.run() }

            }

        }

        // Size is compared with the stored values, so onSizeChanged runs only when the root
        // dimensions actually differ.
        if (width != widthPx || height != heightPx) {

            widthPx = width
            heightPx = height

            log { "$activity onSizeChanged $width $height" }
            (activity as AbstractActivity).onSizeChanged()
        }

    }

}
