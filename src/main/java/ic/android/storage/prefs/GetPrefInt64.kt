/*
 * Reads a long preference from the private file named prefsName, falling back to defaultValue when
 * the key is absent. It logs the outcome at debug level.
 */
package ic.android.storage.prefs

import android.content.Context

import ic.android.app.thisApp
import ic.util.log.LogLevel
import ic.util.log.globalLogger

fun getPrefInt64Or (prefsName: String, prefKey: String, defaultValue: Long): Long {

    val sharedPreferences = thisApp.getSharedPreferences(
        /*name = */prefsName,
        /*mode = */Context.MODE_PRIVATE
    )

    // Unlike the float reader, this does not catch a stored value of another type.
    val value = sharedPreferences.getLong(
        /*key = */prefKey,
        /*defValue = */defaultValue
    )

    globalLogger.log(
        level = LogLevel.Debug,
        tag = "prefs.$prefsName"
    ) { "getPrefInt64Or prefKey: $prefKey defaultValue: $defaultValue, value: $value" }

    return value

}
