package ic.android.util.units

import ic.android.system.screenDensityFactor

/**
 * Truncates toward zero, as the scroll scope's dp to px does: 10 dp at density 2.625 is 26 px.
 */
fun dpToPx(dp: Int): Int =
        (dp * screenDensityFactor).toInt()
