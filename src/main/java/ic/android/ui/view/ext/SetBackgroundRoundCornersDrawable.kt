/*
 * A rectangular GradientDrawable with its own pixel radius per corner, a fill color and a stroke.
 * It calls beforeDraw on every draw, before the normal painting.
 */
package ic.android.ui.view.ext

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable

@Suppress("ClassName")
internal class SetBackgroundRoundCornersDrawable (
	topLeftCornerRadiusPx: Int,
	topRightCornerRadiusPx: Int,
	bottomRightCornerRadiusPx: Int,
	bottomLeftCornerRadiusPx: Int,
	color: Int,
	strokeWidthPx: Int,
	strokeColorArgb: Int,
	private val beforeDraw: () -> Unit
) : GradientDrawable() {

	init {
		shape = RECTANGLE
		// GradientDrawable expects eight values here, an x and a y radius per corner, in the order
		// top-left, top-right, bottom-right, bottom-left. Each corner gets equal x and y, giving
		// circular arcs.
		cornerRadii = floatArrayOf(
			topLeftCornerRadiusPx.toFloat(), topLeftCornerRadiusPx.toFloat(),
			topRightCornerRadiusPx.toFloat(), topRightCornerRadiusPx.toFloat(),
			bottomRightCornerRadiusPx.toFloat(), bottomRightCornerRadiusPx.toFloat(),
			bottomLeftCornerRadiusPx.toFloat(), bottomLeftCornerRadiusPx.toFloat()
		)
		setColor(color)
		setStroke(strokeWidthPx, strokeColorArgb)
	}

	override fun draw(canvas: Canvas) {
		beforeDraw()
		super.draw(canvas)
	}

}
