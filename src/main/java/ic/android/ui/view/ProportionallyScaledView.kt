/*
 * A FrameLayout that measures its children at a fixed intrinsic size on one axis and scales them
 * uniformly to the exact size its parent gives on that axis. Exactly one side must be EXACTLY.
 * Children get intrinsicSize on that axis and are unconstrained on the other. The view takes the
 * given size on the exact axis, and on the other takes the largest child extent times the scale.
 * Scaling is applied through each child's scaleX/scaleY with a top-left pivot, after measuring.
 */
package ic.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import ic.base.R

class ProportionallyScaledView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This comes from the intrinsicSize attribute and defaults to 0. It must be positive before
     * measuring, because the scale divides by it.
     */
    private var intrinsicSizeValue = 0
    init {
        if (attrs != null) context.obtainStyledAttributes(
            attrs,
            R.styleable.ProportionallyScaledView
        ).run {
            intrinsicSizeValue = getDimensionPixelSize(
                R.styleable.ProportionallyScaledView_intrinsicSize, 0
            )
            // The TypedArray is recycled only after the value has been read from it.
            recycle()
        }
    }
    var intrinsicSize: Int
        get() = intrinsicSizeValue
        set(value) { intrinsicSizeValue = value;  requestLayout() }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val givenWidth: Int? =
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(widthMeasureSpec)
            } else null
        val givenHeight: Int? =
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else null
        val scale: Float
        when {
            // The height is exact and the width is free, so children are laid out intrinsicSize
            // tall and the widest one sets the width.
            givenWidth == null && givenHeight != null -> {
                var w = 0
                forEachChild { child ->
                    child.measure(
                        MeasureSpec.makeMeasureSpec(
                            0, MeasureSpec.UNSPECIFIED
                        ),
                        MeasureSpec.makeMeasureSpec(
                            intrinsicSize, MeasureSpec.EXACTLY
                        )
                    )
                    child.measuredWidth.let { cw ->
                        if (cw > w) w = cw
                    }
                }
                // For example, intrinsicSize 100 and a given height of 300 give scale 3. A widest
                // child of 80 px then makes the view 240 px wide.
                scale = givenHeight / intrinsicSizeValue.toFloat()
                setMeasuredDimension((w * scale).toInt(), givenHeight)
            }
            // This mirrors the case above with the axes swapped, so the tallest child sets the
            // height.
            givenWidth != null && givenHeight == null -> {
                var h = 0
                forEachChild { child ->
                    child.measure(
                        MeasureSpec.makeMeasureSpec(
                            intrinsicSize, MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(
                            0, MeasureSpec.UNSPECIFIED
                        )
                    )
                    child.measuredHeight.let { ch ->
                        if (ch > h) h = ch
                    }
                }
                scale = givenWidth / intrinsicSizeValue.toFloat()
                setMeasuredDimension(givenWidth, (h * scale).toInt())
            }
            else -> throw IllegalStateException(
                "width: $givenWidth, height: $givenHeight"
            )
        }
        // A top-left pivot makes each child grow right and down from its layout origin, so it
        // fills the measured area instead of spreading around its centre.
        forEachChild { child ->
            child.pivotX = 0f; child.pivotY = 0f
            child.scaleX = scale; child.scaleY = scale
        }
    }
}
