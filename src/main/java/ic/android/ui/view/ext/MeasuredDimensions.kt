/*
 * Exposes a view's last measured size in pixels, or in dp by dividing by screenDensityFactor; both
 * are 0 before the first measure pass.
 */
package ic.android.ui.view.ext

import android.view.View
import ic.android.system.screenDensityFactor

val View.measuredWidthPx get() = measuredWidth
val View.measuredHeightPx get() = measuredHeight

val View.measuredWidthDp get() = measuredWidth / screenDensityFactor
val View.measuredHeightDp get() = measuredHeight / screenDensityFactor
