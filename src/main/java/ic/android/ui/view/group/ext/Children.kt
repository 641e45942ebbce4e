/*
 * Exposes a ViewGroup's children as a list property: reading copies the current children into a
 * new list, and writing replaces them.
 */
package ic.android.ui.view.group.ext

import android.view.View
import android.view.ViewGroup

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

var ViewGroup.children: List<View>
	get() = DefaultEditableList<View>().also { result ->
		var i = 0; while (i < childCount) result.add( getChildAt(i++) )
	}
	set(value) {
		// Returning early when the same instances are already in the same order avoids removing
		// and re-adding every child for nothing.
		if ( areIdentical(this, value) ) return
		removeAllViews()
		for (index in 0 until value.length) addView(value[index])
	}

// True if the group already holds exactly these view instances in this order
private fun areIdentical (group: ViewGroup, list: List<View>): Boolean {
	if (group.childCount.toLong() != list.length) return false
	for (i in 0 until group.childCount) {
		if (list[i.toLong()] !== group.getChildAt(i)) return false
	}
	return true
}
