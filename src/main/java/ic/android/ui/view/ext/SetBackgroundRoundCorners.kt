/*
 * Extension functions that replace a View's background with a new
 * SetBackgroundRoundCornersDrawable on each call. The per-corner pixel overload and the Int-radius
 * overload build the drawable directly. The overloads that take Float radii scale them by
 * screenDensityFactor, truncate them to pixels and delegate to the per-corner overload.
 */
package ic.android.ui.view.ext

import android.view.View

import ic.android.system.screenDensityFactor
import ic.parallel.funs.DoNothing

/**
 * Radii and stroke width are raw pixels. A zero radius gives a square corner, a zero stroke width
 * draws no outline, and the default color 0 is fully transparent as an ARGB value.
 */
fun View.setBackgroundRoundCorners(
	color: Int = 0,
	topLeftCornerRadiusPx: Int = 0,
	topRightCornerRadiusPx: Int = 0,
	bottomLeftCornerRadiusPx: Int = 0,
	bottomRightCornerRadiusPx: Int = 0,
	strokeWidthPx: Int = 0,
	strokeColorArgb: Int = 0,
	beforeDraw: () -> Unit = SetBackgroundRoundCornersPxNoOp
) {
	background = SetBackgroundRoundCornersDrawable(
		topLeftCornerRadiusPx = topLeftCornerRadiusPx,
		topRightCornerRadiusPx = topRightCornerRadiusPx,
		bottomRightCornerRadiusPx = bottomRightCornerRadiusPx,
		bottomLeftCornerRadiusPx = bottomLeftCornerRadiusPx,
		color = color,
		strokeWidthPx = strokeWidthPx,
		strokeColorArgb = strokeColorArgb,
		beforeDraw = beforeDraw
	)
}

/**
 * The one radius is used as pixels on all four corners with no density scaling; strokeWidth is
 * also taken as pixels.
 */
fun View.setBackgroundRoundCorners(
	color: Int = 0,
	cornersRadius: Int,
	strokeWidth: Int = 0,
	strokeColorArgb: Int = 0,
	beforeDraw: () -> Unit = SetBackgroundRoundCornersIntRadiusNoOp
) {
	background = SetBackgroundRoundCornersDrawable(
		topLeftCornerRadiusPx = cornersRadius,
		topRightCornerRadiusPx = cornersRadius,
		bottomRightCornerRadiusPx = cornersRadius,
		bottomLeftCornerRadiusPx = cornersRadius,
		color = color,
		strokeWidthPx = strokeWidth,
		strokeColorArgb = strokeColorArgb,
		beforeDraw = beforeDraw
	)
}

/**
 * The radius is scaled to pixels, but strokeWidth stays unscaled pixels. An Int strokeWidth picks
 * this overload, and a Float strokeWidth picks the next one.
 */
@Suppress("unused")
fun View.setBackgroundRoundCorners(
	color: Int = 0,
	cornersRadius: Float,
	strokeWidth: Int = 0,
	strokeColorArgb: Int = 0,
	beforeDraw: () -> Unit = DoNothing
) = setBackgroundRoundCorners(
	color = color,
	topLeftCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	topRightCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	bottomRightCornerRadiusPx= (cornersRadius * screenDensityFactor).toInt(),
	bottomLeftCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	strokeWidthPx = strokeWidth,
	strokeColorArgb = strokeColorArgb,
	beforeDraw = beforeDraw
)

/**
 * Both radius and stroke width are scaled. For example, with a factor of 2, a 4.5 radius and a 1.0
 * stroke give 9 px corners and a 2 px outline.
 */
fun View.setBackgroundRoundCorners(
	color: Int = 0,
	cornersRadius: Float,
	strokeWidth: Float,
	strokeColor: Int = 0,
	beforeDraw: () -> Unit = SetBackgroundRoundCornersFloatStrokeNoOp
) = setBackgroundRoundCorners(
	color = color,
	topLeftCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	topRightCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	bottomRightCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	bottomLeftCornerRadiusPx = (cornersRadius * screenDensityFactor).toInt(),
	strokeWidthPx = (strokeWidth * screenDensityFactor).toInt(),
	strokeColorArgb = strokeColor,
	beforeDraw = beforeDraw
)

/**
 * The two top corners share one scaled radius and the two bottom corners share another;
 * strokeWidth stays unscaled pixels.
 */
@Suppress("unused")
fun View.setBackgroundRoundCorners(
	color: Int = 0,
	topCornersRadius: Float = 0F,
	bottomCornersRadius: Float = 0F,
	strokeWidth: Int = 0,
	strokeColorArgb: Int = 0,
	beforeDraw: () -> Unit = SetBackgroundRoundCornersTopBottomNoOp
) = setBackgroundRoundCorners(
	color = color,
	topLeftCornerRadiusPx = (topCornersRadius * screenDensityFactor).toInt(),
	topRightCornerRadiusPx = (topCornersRadius * screenDensityFactor).toInt(),
	bottomRightCornerRadiusPx= (bottomCornersRadius * screenDensityFactor).toInt(),
	bottomLeftCornerRadiusPx = (bottomCornersRadius * screenDensityFactor).toInt(),
	strokeWidthPx = strokeWidth,
	strokeColorArgb = strokeColorArgb,
	beforeDraw = beforeDraw
)
