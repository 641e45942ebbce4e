/*
 * A FrameLayout that clips its children's drawing to a centred circle. The radius is half the
 * smaller side times circleScale, so a 200×100 view at scale 1 gets radius 50.
 */
package ic.android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

import kotlin.math.min

class CircleCroppedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(
            Path().apply {
                addCircle(
                    width / 2f, height / 2f,
                    min(width, height) / 2f * circleScale,
                    Path.Direction.CW
                )
            }
        )
        // The clip must be set before super draws the children, or they would draw unclipped.
        super.dispatchDraw(canvas)
    }
    var circleScale = 1f
        set(value) {
            // Invalidating redraws the children with the new radius.
            field = value; invalidate()
        }
}
