/*
 * Shows a long toast on the application context, given either a literal string or a string
 * resource. The text is logged through logD before the toast is shown.
 */
package ic.android.ui.toast

import android.widget.Toast
import android.widget.Toast.LENGTH_LONG

import androidx.annotation.StringRes

import ic.android.app.thisApp
import ic.android.storage.res.getResString
import ic.util.log.logD

fun showToast(text: String) {
    logD("showToast") {
        "text: \"$text\""
    }
    Toast.makeText(
        thisApp,
        text,
        LENGTH_LONG
    ).show()
}

fun showToast(@StringRes textResId: Int) {
    // The resource is resolved before logging, so the log shows the actual text rather than the
    // id.
    val text = getResString(textResId)
    logD("showToast") {
        "text: \"$text\""
    }
    Toast.makeText(thisApp, text, LENGTH_LONG).show()
}
