/*
 * Sizes a simple view from its measure spec: only EXACTLY yields the spec size, while UNSPECIFIED
 * and AT_MOST give 0, so such a view takes no space unless sized exactly.
 */
package ic.android.ui.view.impl.measure

import android.view.View

internal fun View.measureSimpleViewDimension (measureSpec: Int): Int {
	val mode = View.MeasureSpec.getMode(measureSpec)
	return when (mode) {
		View.MeasureSpec.UNSPECIFIED -> 0
		View.MeasureSpec.AT_MOST -> 0
		View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
		else -> 0
	}
}
