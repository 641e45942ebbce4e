/*
 * Measures how far an activity's top or bottom inset reaches over a view: the inset minus the
 * view's distance to that edge, never below zero.
 */
package ic.android.ui.view.ext

import android.app.Activity
import android.view.View
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.ext.heightPx

val View.topInsetPx: Int get() {
	return maxOf(
		0,
		((context as Activity).takeIf { it is AbstractActivity }?.let { (it as AbstractActivity).impl.topInsetPx } ?: 0) -
			globalYWithoutTranslationInPx
	)
}

/**
 * The distance to the bottom is the activity height minus the view's bottom edge: height 1000, y
 * 900 and measuredHeight 80 leave 20, so an inset of 50 gives 30.
 */
val View.bottomInsetPx: Int get() {
	return maxOf(
		0,
		((context as Activity).takeIf { it is AbstractActivity }?.let { (it as AbstractActivity).impl.bottomInsetPx } ?: 0) -
			((context as Activity).heightPx - (globalYWithoutTranslationInPx + measuredHeight))
	)
}
