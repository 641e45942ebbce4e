/*
 * Applies an ARGB color filter to the image, or clears the filter when the color is null.
 */
package ic.android.ui.view.image.ext

import android.widget.ImageView

fun ImageView.setTintColor (tintColorArgb: Int?) {
	if (tintColorArgb == null) clearColorFilter()
	else setColorFilter(tintColorArgb)
}
