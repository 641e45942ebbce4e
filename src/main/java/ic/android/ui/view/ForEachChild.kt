/*
 * Runs action on each direct child, by index, from first to last.
 */
package ic.android.ui.view

import android.view.View
import android.view.ViewGroup

inline fun ViewGroup.forEachChild (action: (View) -> Unit) {
	for (index in 0 until childCount) action(getChildAt(index))
}
