/*
 * Shows a dialog that cannot be dismissed by back or outside touch, with an optional title and one
 * labelled button. Pressing the button cancels the dialog, which triggers undeferFinish for an
 * AbstractActivity, and then calls onClickButton; deferFinish runs before show to pair with it.
 */
package ic.android.ui.alert

import android.app.Activity
import android.app.AlertDialog
import ic.android.ui.activity.AbstractActivity

fun Activity.showAlert(
  title: String? = null,
  message: String,
  buttonText: String,
  onClickButton: () -> Unit
) {

  with (AlertDialog.Builder(this)) {

    if (title != null) {
      setTitle(title)
    }

    setMessage(message)

    setCancelable(false)

    setPositiveButton(buttonText) { di, _ ->
      di.cancel()
      onClickButton()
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
