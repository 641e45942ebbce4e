package ic.android.ui.activity.ext

import android.app.Activity
import android.view.View

val Activity.contentViewOrNull: View? get() = findViewById(android.R.id.content)

/**
 * The height of the activity's window; 0 before the first layout.
 */
val Activity.heightPx: Int get() = window.decorView.height
