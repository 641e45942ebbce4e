/*
 * Builds scroll-aware view scopes from a context, an optional container and one scroll callback.
 * Whichever unit arrives is converted into the callback's unit with the screen density factor, and
 * the top padding keeps its zero default.
 */
package ic.android.ui.view.scope

import android.content.Context
import android.view.ViewGroup

import ic.android.system.screenDensityFactor

fun AndroidViewScopeWithScrollPx(
    context: Context,

    containerView: ViewGroup?,

    onScroll: (Int) -> Unit

): AndroidViewScopeWithScroll = object : AndroidViewScopeWithScroll {

    override val context get() = context

    override val parentView get() = containerView

    override fun notifyScroll(scrollPositionPx: Int) = onScroll(scrollPositionPx)

    // Dp becomes px by multiplying by the density and truncating toward zero, e.g. 10.5 dp at
    // factor 2 gives 21 px, and at factor 1.5 gives 15.
    override fun notifyScroll(scrollPositionDp: Float) = onScroll((scrollPositionDp * screenDensityFactor).toInt())

}
















fun AndroidViewScopeWithScrollDp(
    context: Context,

    containerView: ViewGroup?,

    onScroll: (Float) -> Unit

): AndroidViewScopeWithScroll = object : AndroidViewScopeWithScroll {

    override val context get() = context

    override val parentView get() = containerView

    // Px becomes dp by dividing without rounding, e.g. 30 px at factor 2 gives 15 dp.
    override fun notifyScroll(scrollPositionPx: Int) = onScroll(scrollPositionPx / screenDensityFactor)

    override fun notifyScroll(scrollPositionDp: Float) = onScroll(scrollPositionDp)

}
