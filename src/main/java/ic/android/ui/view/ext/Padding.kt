/*
 * Extension properties that read or set one padding side of a View, in pixels or
 * density-independent units. Each setter calls setPadding and passes the three other current sides
 * back unchanged, so only the named side moves.
 */
package ic.android.ui.view.ext

import android.view.View

import ic.android.system.screenDensityFactor

@Suppress("unused")
var View.leftPaddingPx
	inline get() = paddingLeft
	set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

@Suppress("unused")
var View.rightPaddingPx
	inline get() = paddingRight
	set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

@Suppress("unused")
var View.topPaddingPx
	inline get() = paddingTop
	set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

@Suppress("unused")
var View.bottomPaddingPx
	inline get() = paddingBottom
	set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var View.topPaddingDp
	inline get() = paddingTop / screenDensityFactor
	set(value) {
		// toInt drops any fractional part of the scaled value rather than rounding it, so reading
		// back may not return the exact value that was set.
		val padding = (value * screenDensityFactor).toInt()
		setPadding(paddingLeft, padding, paddingRight, paddingBottom)
	}
