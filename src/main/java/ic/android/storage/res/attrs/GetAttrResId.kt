/*
 * Resolves a theme attribute, following references, and returns the resource id it points to,
 * which stays 0 when nothing resolves.
 */
package ic.android.storage.res.attrs

import android.content.Context
import android.util.TypedValue

fun Context.getAttrResId (attrId: Int) =
	TypedValue().apply {
		theme.resolveAttribute(attrId, this, true)
	}.resourceId
