/*
 * Shows a message dialog that cannot be dismissed by back or outside touch and has one OK button.
 * For an AbstractActivity, deferFinish runs before show and undeferFinish runs when OK cancels the
 * dialog, so the two calls pair up. The resource overload resolves the string and delegates.
 */
package ic.android.ui.alert

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import ic.android.storage.res.getResString
import ic.android.ui.activity.AbstractActivity

fun Activity.showAlert(message: String) {

  with (AlertDialog.Builder(this)) {

    setMessage(message)
    setCancelable(false)

    // cancel() rather than dismiss(), so the cancel listener and its undeferFinish run.
    setPositiveButton(resources.getString(android.R.string.ok)) { di, _ ->
      di.cancel()
    }

    setOnCancelListener {
      if (this@showAlert is AbstractActivity) {
        undeferFinish()
      }
    }

    val alertDialog = create()

    if (this@showAlert is AbstractActivity) {
      deferFinish()
    }

    alertDialog.show()

  }

}

fun Activity.showAlert(@StringRes messageResId: Int) = showAlert(
  message = getResString(messageResId)
)
