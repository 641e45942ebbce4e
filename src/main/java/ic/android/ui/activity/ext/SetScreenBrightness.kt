/*
 * Sets the window's brightness override, clamped to the 0 to 1 range.
 */
package ic.android.ui.activity.ext

import android.app.Activity
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

fun Activity.setScreenBrightness(brightness: Float) {

    var value = brightness

    // The attributes are assigned back to the window because changing them in place does not apply
    // them.
    window.attributes = window.attributes.apply {
        // For example, 1.5 becomes 1, -0.2 becomes 0, and NaN goes back to the system default.
        screenBrightness = when {
            value.isNaN() -> BRIGHTNESS_OVERRIDE_NONE
            value < 0f -> 0f
            value > 1f -> 1f
            else -> value
        }
    }

}
