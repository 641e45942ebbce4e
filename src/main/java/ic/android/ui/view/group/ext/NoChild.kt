/*
 * Returns true when no child satisfies the condition, stopping at the first match; an empty group
 * gives true.
 */
package ic.android.ui.view.group.ext

import android.view.View
import android.view.ViewGroup

fun ViewGroup.noChild (condition: (View) -> Boolean): Boolean {
	for (i in 0 until childCount) {
		if ( condition( getChildAt(i) ) ) return false
	}
	return true
}
