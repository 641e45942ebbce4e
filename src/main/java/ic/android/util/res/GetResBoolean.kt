/*
 * Reads a boolean resource by id from thisApp's resources.
 */
package ic.android.util.res

import ic.android.app.thisApp

fun getResBoolean(resId: Int) =
        thisApp.resources.getBoolean(resId)
