/*
 * Empty default beforeDraw for the overload that takes one Int radius for all corners.
 */
package ic.android.ui.view.ext

@Suppress("ObjectPropertyName")
internal val SetBackgroundRoundCornersIntRadiusNoOp: () -> Unit = {}
