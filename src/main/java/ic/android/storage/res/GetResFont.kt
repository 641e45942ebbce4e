/*
 * Loads font resources by id or by name only on API 26 and higher, where Resources.getFont exists.
 * Below that level, the OrNull variants return null and the plain variants throw
 * NullPointerException through !!.
 */
package ic.android.storage.res

import android.graphics.Typeface
import android.os.Build
import ic.android.app.thisApp
import ic.base.throwables.NotExistsException

fun getResFontOrNull (
	fontResId : Int 
) : Typeface? {
	return if (Build.VERSION.SDK_INT >= 26)
		thisApp.resources.getFont(fontResId)
	else null
}
/**
 * The name is resolved before the API check, and an unknown name yields null instead of an
 * exception.
 */
fun getResFontOrNull (
	fontResName : String 
) : Typeface? {
	return try {
		val fontResId = getResIdOrThrowNotExists("font", fontResName)
		if (Build.VERSION.SDK_INT >= 26) {
			thisApp.resources.getFont(fontResId)
		} else null
	} catch (e: NotExistsException) { null }
}
fun getResFont (
	fontResId : Int 
) : Typeface {
	return (if (Build.VERSION.SDK_INT >= 26)
		thisApp.resources.getFont(fontResId)
	else null)!!
}
/**
 * Throws NullPointerException on an unknown name as well as below API 26.
 */
fun getResFont (
	fontResName : String 
) : Typeface {
	return (try {
		val fontResId = getResIdOrThrowNotExists("font", fontResName)
		if (Build.VERSION.SDK_INT >= 26) {
			thisApp.resources.getFont(fontResId)
		} else null
	} catch (e: NotExistsException) { null })!!
}
