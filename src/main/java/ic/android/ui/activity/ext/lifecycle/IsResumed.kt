/*
 * Reports the resumed state only for AbstractActivity instances and returns false for any other
 * Activity.
 */
package ic.android.ui.activity.ext.lifecycle

import android.app.Activity
import ic.android.ui.activity.AbstractActivity

val Activity.isResumed: Boolean
get () = if (this is AbstractActivity) {
    impl.isResumed
} else false
