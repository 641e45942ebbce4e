/*
 * Reads a float preference from the private preferences file named by prefsName. It logs the key,
 * the default and the result at debug level under "prefs." plus that name.
 */
package ic.android.storage.prefs

import android.content.Context

import ic.android.app.thisApp
import ic.util.log.LogLevel
import ic.util.log.globalLogger

fun getPrefFloat32Or (prefsName: String, prefKey: String, defaultValue: Float): Float {

    val sharedPreferences = thisApp.getSharedPreferences(
        /*name = */prefsName,
        /*mode = */Context.MODE_PRIVATE
    )

    // A stored value of another type makes getFloat throw, and that case yields the default.
    val value = try { sharedPreferences.getFloat(
            prefKey,
            defaultValue
    ) } catch (e: ClassCastException) { defaultValue }

    globalLogger.log(
        level = LogLevel.Debug,
        tag = "prefs.$prefsName"
    ) { "getPrefFloat32Or prefKey: $prefKey defaultValue: $defaultValue, value: $value" }

    return value

}
