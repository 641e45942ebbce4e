/*
 * Reads and writes a view's four margins in pixels or in dp. This works only when its layoutParams
 * are MarginLayoutParams: otherwise getters return 0 and setters do nothing. Dp values are
 * converted by dividing or multiplying by screenDensityFactor.
 */
package ic.android.ui.view.ext

import android.view.View
import android.view.ViewGroup
import ic.android.system.screenDensityFactor

var View.leftMarginPx
	get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
	set(value) {
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.leftMargin = value
			// Assigning layoutParams back makes the view request a new layout; changing the margin
			// field alone would not.
			layoutParams = it
		}
	}

var View.rightMarginPx
	get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
	set(value) {
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.rightMargin = value
			layoutParams = it
		}
	}

var View.topMarginPx
	get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
	set(value) {
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.topMargin = value
			layoutParams = it
		}
	}

var View.bottomMarginPx
	get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
	set(value) {
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.bottomMargin = value
			layoutParams = it
		}
	}


var View.leftMarginDp
	get() = ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) / screenDensityFactor
	set(value) {
		// toInt truncates: 3 dp at factor 2.75 is 8.25 and becomes 8 px, so reading leftMarginDp
		// back gives 8 / 2.75 rather than 3.
		val value_ = (value * screenDensityFactor).toInt()
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.leftMargin = value_
			layoutParams = it
		}
	}

var View.rightMarginDp
	get() = ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) / screenDensityFactor
	set(value) {
		val value_ = (value * screenDensityFactor).toInt()
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.rightMargin = value_
			layoutParams = it
		}
	}

var View.topMarginDp
	get() = ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) / screenDensityFactor
	set(value) {
		val value_ = (value * screenDensityFactor).toInt()
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.topMargin = value_
			layoutParams = it
		}
	}

var View.bottomMarginDp
	get() = ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) / screenDensityFactor
	set(value) {
		val value_ = (value * screenDensityFactor).toInt()
		(layoutParams as? ViewGroup.MarginLayoutParams)?.let {
			it.bottomMargin = value_
			layoutParams = it
		}
	}
