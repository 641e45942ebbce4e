/*
 * Writes one value under the Prefs lock and commits synchronously. Null removes the key, while
 * strings and JSON arrays are both stored as strings, so the array can later be read back through
 * getAsJsonArrayOrNull.
 */
package ic.android.storage.prefs.ext

import ic.android.storage.prefs.Prefs
import ic.util.code.json.JsonArray

fun Prefs.set(key: String, value: Any?) {
    synchronized(this) {
        val editor = sharedPreferencesEditor
        when {
            value == null -> editor.remove(key)
            value is String -> editor.putString(key, value as String)
            value is JsonArray -> editor.putString(key, (value as JsonArray).toString())
            //TODO: Other values
        }
        editor.commit()
    }
}
