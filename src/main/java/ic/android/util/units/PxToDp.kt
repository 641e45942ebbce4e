/*
 * Divides pixels by screenDensityFactor, so 30 px at factor 1.5 gives 20 dp.
 */
package ic.android.util.units

import ic.android.system.screenDensityFactor

fun pxToDp(px: Int): Float =
        px / screenDensityFactor


fun pxToDp(px: Float): Float =
        px / screenDensityFactor
