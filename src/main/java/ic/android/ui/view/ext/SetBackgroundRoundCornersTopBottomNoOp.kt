/*
 * Empty default beforeDraw for the overload that takes separate top and bottom radii.
 */
package ic.android.ui.view.ext

@Suppress("ObjectPropertyName")
internal val SetBackgroundRoundCornersTopBottomNoOp: () -> Unit = {}
