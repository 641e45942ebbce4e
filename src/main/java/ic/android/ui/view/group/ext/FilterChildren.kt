/*
 * Removes in place each child failing the condition; the index only advances past kept children,
 * since a removal shifts the later ones down.
 */
package ic.android.ui.view.group.ext

import android.view.View
import android.view.ViewGroup

fun ViewGroup.filterChildren (condition: (View) -> Boolean) {
	var i = 0
	while (i < childCount) {
		if ( condition( getChildAt(i) ) ) i++
		else removeViewAt(i)
	}
}
