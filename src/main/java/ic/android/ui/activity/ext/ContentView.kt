package ic.android.ui.activity.ext

import android.app.Activity
import android.view.View

val Activity.contentViewOrNull: View? get() = findViewById(android.R.id.content)

/**
 * The height of the activity's window once laid out, the screen's before.
 */
val Activity.heightPx: Int get() = window.decorView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
