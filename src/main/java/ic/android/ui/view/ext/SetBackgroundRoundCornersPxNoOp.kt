/*
 * Empty default beforeDraw for the overload that takes a separate pixel radius per corner.
 */
package ic.android.ui.view.ext

@Suppress("ObjectPropertyName")
internal val SetBackgroundRoundCornersPxNoOp: () -> Unit = {}
