package ic.android.ui.activity.ext.selectcontent

import android.app.Activity
import android.content.Intent

fun Activity.openImageSelector(
  titleText: String
) {
  val intent = Intent(Intent.ACTION_GET_CONTENT)
  // Accepts any image MIME subtype; the result arrives with request code 4098.
  intent.type = "image/*"
  // Request code for the content selection result
  startActivityForResult(intent, 4098)
}
