/*
 * Loads a drawable by resource id through the deprecated, theme-less Resources.getDrawable, either
 * from a given context or from the app context.
 */
package ic.android.storage.res

import android.content.Context
import android.graphics.drawable.Drawable
import ic.android.app.thisApp

@Suppress("DEPRECATION")
fun Context.getResDrawable (resId: Int) : Drawable =
		resources.getDrawable(resId)
fun getResDrawable (resId: Int) : Drawable =
		thisApp.getResDrawable(resId)
