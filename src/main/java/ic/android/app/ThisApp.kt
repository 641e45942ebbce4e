package ic.android.app

import android.app.Application

/**
 * The running application: set by BaseApplication when it is created, or by the first activity.
 */
var thisAppOrNull: Application? = null

/**
 * Throws until the application is set.
 */
val thisApp: Application get() = thisAppOrNull!!
