/*
 * A process-wide slot for an activity, null until some code assigns it.
 */
package ic.android.ui.activity.all

import android.app.Activity

var lastForegroundActivity: Activity? = null
