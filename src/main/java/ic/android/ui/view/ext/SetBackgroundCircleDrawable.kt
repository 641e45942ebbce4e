/*
 * An oval GradientDrawable with one fill color and an outline whose width is truncated to whole
 * pixels; it runs beforeDraw on every draw, before the normal painting.
 */
package ic.android.ui.view.ext

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable

@Suppress("ClassName")
internal class SetBackgroundCircleDrawable (
	color: Int,
	strokeWidth: Float,
	strokeColor: Int,
	private val beforeDraw: () -> Unit
) : GradientDrawable() {

	init {
		shape = OVAL
		setColor(color)
		setStroke(strokeWidth.toInt(), strokeColor)
	}

	override fun draw(canvas: Canvas) {
		beforeDraw()
		super.draw(canvas)
	}

}
