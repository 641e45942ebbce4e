package ic.android.storage.res

import ic.android.app.thisApp
import ic.base.throwables.NotExistsException


/**
 * The id of the app's resource of that type ("string", "drawable", ...) and name.
 */
@Throws(NotExistsException::class)
fun getResIdOrThrowNotExists (type: String, resName: String) : Int {
	val resId = thisApp.resources.getIdentifier(resName, type, thisApp.packageName)
	if (resId == 0) throw NotExistsException
	return resId
}
