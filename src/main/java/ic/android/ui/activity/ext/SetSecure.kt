/*
 * Turns the window's FLAG_SECURE on or off, leaving every other window flag as it is.
 */
package ic.android.ui.activity.ext

import android.app.Activity
import android.view.WindowManager

fun Activity.setSecure(isSecure: Boolean) {

    if (isSecure) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    } else {
        // The mask limits the change to FLAG_SECURE, so passing 0 clears only that bit.
        window.setFlags(
            0,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

}
