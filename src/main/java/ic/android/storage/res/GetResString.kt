/*
 * Fetches string resources through the globally localized context, by id or by name, with an
 * optional substring-replacement pass.
 */
package ic.android.storage.res

import ic.android.util.locale.globalLocalizedContext
import ic.base.strings.ext.replaceAllSubstring
import ic.base.throwables.NotExistsException

fun getResString (
	resId: Int
) : String = globalLocalizedContext.resources.getString(resId)
@Throws(NotExistsException::class)
fun getResStringOrThrowNotExists (
	resName: String
) : String = getResString(getResIdOrThrowNotExists("string", resName))
/**
 * Turns a missing name into a plain RuntimeException with no message.
 */
fun getResString (
	resName: String
) : String = try { getResStringOrThrowNotExists(resName) } catch (e: NotExistsException) { throw RuntimeException() }
/**
 * Loads by id, then hands every replacement pair to replaceAllSubstring.
 */
fun getResString (
	resId: Int, 
	vararg replace: Pair<String, String>
) : String = getResString(resId).replaceAllSubstring(*replace)
