/*
 * An empty lambda that can serve as a beforeDraw callback that does nothing.
 */
package ic.android.ui.view.ext

@Suppress("ObjectPropertyName")
internal val SetBackgroundCircleNoOp: () -> Unit = {}
