/*
 * Restarts an activity, or defers the restart until the activity is resumed.
 */
package ic.android.ui.activity.ext

import android.app.Activity
import android.content.Intent

import ic.android.system.isXiaomi
import ic.android.ui.activity.AbstractActivity

fun Activity.safeRecreate() {
    // On Xiaomi, the activity is restarted by finishing it and launching a new intent for the same
    // class; that intent carries none of the original intent's extras.
    if (isXiaomi) {
        val intent = Intent(this, javaClass)
        finish()
        startActivity(intent)
    } else {
        recreate()
    }
}

fun Activity.recreateOrScheduleForRecreating() {
    if (this is AbstractActivity) {
        if (this.impl.isResumed) {
            safeRecreate()
        } else {
            // A flag set here while the activity is not resumed, so the restart can happen later.
            this.impl.isScheduledToRecreate = true
        }
    } else {
        safeRecreate()
    }
}
