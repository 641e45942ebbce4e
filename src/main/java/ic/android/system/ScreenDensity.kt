/*
 * Reads display metrics lazily through a CachedVal and copies density and scaled density into
 * mutable top-level vars when the file initializes. The vars are snapshots, so reassigning them
 * leaves the metrics untouched.
 */
package ic.android.system

import android.util.DisplayMetrics
import ic.android.app.thisApp
import ic.struct.value.cached.CachedVal

private val displayMetrics : DisplayMetrics by object : CachedVal<DisplayMetrics>() {
    override fun initValue() : DisplayMetrics = thisApp.resources.displayMetrics
}

var screenDensityFactor: Float = displayMetrics.density

@Suppress("DEPRECATION")
var scaledDensityFactor: Float = displayMetrics.scaledDensity
