/*
 * Empty default beforeDraw for the overload that takes a Float radius and a Float stroke width.
 */
package ic.android.ui.view.ext

@Suppress("ObjectPropertyName")
internal val SetBackgroundRoundCornersFloatStrokeNoOp: () -> Unit = {}
