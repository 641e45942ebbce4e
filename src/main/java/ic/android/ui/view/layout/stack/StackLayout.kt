/*
 * A FrameLayout that places each child on its own. The child's size comes from its layout params,
 * using the measured size for WRAP_CONTENT. Its position comes from an alignment fraction between
 * 0 and 1, which subclasses can change by overriding the two align hooks.
 */
package ic.android.ui.view.layout.stack

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class StackLayout @JvmOverloads constructor (
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout (context, attrs, defStyleAttr) {

	protected open fun getChildHorizontalAlign (
		child: View,
		childLayoutParams: LayoutParams
	): Float = @Suppress("UNUSED_VARIABLE") child.let {
		// Left gives 0, right gives 1, and any other horizontal gravity centers the child; the
		// vertical hook below does the same with top and bottom.
		when (childLayoutParams.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
			Gravity.LEFT -> 0f
			Gravity.RIGHT -> 1f
			else -> 0.5f
		}
	}

	protected open fun getChildVerticalAlign (
		child: View,
		childLayoutParams: LayoutParams
	): Float = @Suppress("UNUSED_VARIABLE") child.let {
		when (childLayoutParams.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
			Gravity.TOP -> 0f
			Gravity.BOTTOM -> 1f
			else -> 0.5f
		}
	}

	override fun onLayout (
		changed: Boolean,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int
	) {
		val width = right - left
		val height = bottom - top
		for (n in 0 until childCount) {
			val child = getChildAt(n)
			val childLayoutParams = child.layoutParams as LayoutParams
			val withChild = childSizePx(
				size = width,
				spec = childLayoutParams.width,
				measured = child.measuredWidth
			)
			val heightChild = childSizePx(
				size = height,
				spec = childLayoutParams.height,
				measured = child.measuredHeight
			)
			val horizontalAlign = getChildHorizontalAlign(child, childLayoutParams)
			val verticalAlign = getChildVerticalAlign(child, childLayoutParams)
			// Alignment times spare space: width 300, child 100 and align 0.5 give left 100; a
			// child wider than the layout gets a negative offset.
			val leftPosition = (
				horizontalAlign * (width - withChild)
			).toInt()
			val topPosition = (
				verticalAlign * (height - heightChild)
			).toInt()
			child.layout(
				leftPosition,
				topPosition,
				leftPosition + withChild,
				topPosition + heightChild
			)
		}
	}

	/**
	 * MATCH_PARENT fills the layout, WRAP_CONTENT uses the measured size, and any other spec value
	 * is taken directly as pixels.
	 */
	@Suppress("NOTHING_TO_INLINE")
	private inline fun childSizePx (
		size: Int,
		spec: Int,
		measured: Int
	): Int = when (spec) {
		LayoutParams.MATCH_PARENT -> size
		LayoutParams.WRAP_CONTENT -> measured
		else -> spec
	}

}
