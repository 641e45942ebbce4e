/*
 * inflateContent attaches the inflated layout to this group; inflateChild returns it unattached,
 * using the group only for its layout params.
 */
package ic.android.ui.view.group.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateContent (layoutResId: Int) {
	LayoutInflater.from(context).inflate(layoutResId, this)
}

fun ViewGroup.inflateChild (layoutResId: Int): View =
	LayoutInflater.from(context).inflate(layoutResId, this, false)
