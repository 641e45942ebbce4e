/*
 * Sets or clears the light status bar and light navigation bar flags on the window's decor view
 * and keeps every other system UI visibility bit. Below API 26, where the light navigation bar
 * flag does not exist, it returns without changing anything.
 */
package ic.android.ui.activity.ext.insets

import android.app.Activity
import android.os.Build
import android.view.View

public fun Activity.setDecorSettings (
    isStatusBarLight: Boolean,
    isNavigationBarLight: Boolean
) {
    if (Build.VERSION.SDK_INT < 26) return
    var flags = this.window.decorView.systemUiVisibility
    flags =
        if (isStatusBarLight) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing with and plus the inverted flag drops only that bit; for example, 0b1010
            // with 0b0010 cleared gives 0b1000.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    flags =
        if (isNavigationBarLight) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    this.window.decorView.systemUiVisibility = flags
}
