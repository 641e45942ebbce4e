/*
 * Writes a float into the private preferences file named prefsName after logging the key and value
 * at debug level.
 */
package ic.android.storage.prefs

import android.content.Context

import ic.android.app.thisApp
import ic.util.log.LogLevel
import ic.util.log.globalLogger

fun setPrefFloat32 (prefsName: String, prefKey: String, value: Float) {

    globalLogger.log(
        level = LogLevel.Debug,
        tag = "prefs.$prefsName"
    ) { "setPrefBoolean prefKey: $prefKey value: $value" }

    val sharedPreferences = thisApp.getSharedPreferences(
        /*name = */prefsName,
        /*mode = */Context.MODE_PRIVATE
    )

    with (sharedPreferences.edit()) {
        putFloat(prefKey, value)
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // not used here.
        commit()
    }

}
