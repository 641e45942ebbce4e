/*
 * An ImageView that, while it shows a BitmapDrawable, derives one side from the other using the
 * image's aspect ratio. onMeasure resolves each side through getDimension, then measures the image
 * unconstrained to get its natural width/height ratio. It raises that ratio to at least
 * minAspectRatio and computes the wrap_content side from the fixed side. Other drawables, and
 * layouts where both or neither side wrap content, use ImageView's normal measuring.
 */
package ic.android.ui.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

open class ProportionallyScaledImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ImageView(context, attrs, defStyleAttr) {


    init {
        scaleType = ScaleType.FIT_CENTER
    }


    var minAspectRatio = 0f
        set(value) { field = value
            // A new minimum ratio can change the derived side, so layout is requested again.
            requestLayout()
        }


    // Returns -1 when the dimension should follow the image's aspect ratio
    private fun getDimension(layoutParam: Int, measureSpec: Int): Int =
        when (layoutParam) {
            // match_parent counts as a fixed size only under an EXACTLY spec. Otherwise the side
            // becomes 0, which makes the derived side 0 as well.
            ViewGroup.LayoutParams.MATCH_PARENT ->
                if (
                    MeasureSpec.getMode(measureSpec)
                    == MeasureSpec.EXACTLY
                ) MeasureSpec.getSize(measureSpec) else 0
            ViewGroup.LayoutParams.WRAP_CONTENT -> -1
            else -> layoutParam
        }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        if (drawable !is BitmapDrawable) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val layoutParams = layoutParams
            val dimensionsLeft =
                getDimension(layoutParams.width, widthMeasureSpec)
            val dimensionsRight =
                getDimension(layoutParams.height, heightMeasureSpec)
            // Unspecified specs let ImageView report the image's own size, so
            // measuredWidth/measuredHeight give the natural ratio.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            var aspect = measuredWidth.toFloat() / measuredHeight.toFloat()
            if (aspect < minAspectRatio) aspect = minAspectRatio
            else if (aspect > Float.POSITIVE_INFINITY) aspect = Float.POSITIVE_INFINITY
            // For example, a 300 px width with wrap_content height and a 600×400 bitmap gives
            // aspect 1.5 and height 200. With minAspectRatio 2 the height becomes 150.
            if (dimensionsLeft >= 0 && dimensionsRight < 0) {
                setMeasuredDimension(
                    dimensionsLeft, (dimensionsLeft / aspect).toInt()
                )
            } else if (dimensionsLeft < 0 && dimensionsRight >= 0) {
                setMeasuredDimension(
                    (dimensionsRight * aspect).toInt(), dimensionsRight
                )
            } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }


}
