package ic.android.ui.view.ext

import android.view.View

/**
 * The view's top in its window from the layout positions of it and its parents, so translations
 * are left out and scrolling is counted.
 */
val View.globalYWithoutTranslationInPx: Int get() {
	var y = top
	var parent = parent
	while (parent is View) {
		y += parent.top - parent.scrollY
		parent = parent.parent
	}
	return y
}
