/*
 * Implements Prefs on one Android SharedPreferences file named by prefsName. Writes go through a
 * single shared editor and are committed immediately, while reads query the preferences directly.
 * Both take this instance's monitor, so editor use and reads never interleave. Doubles are stored
 * as raw long bits, and JSON values are stored as their string text.
 */
package ic.storage.prefs

import android.content.SharedPreferences
import ic.android.app.thisApp
import ic.base.throwables.NotSupportedException
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject

class AndroidPrefs(private val prefsName: String) : Prefs {

    /**
     * Resolved on first access rather than at construction, and opened with mode 0, the private
     * mode.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        thisApp.getSharedPreferences(prefsName, 0)
    }

    /**
     * Every write reuses this one editor, which is why set holds the lock across each put and its
     * commit.
     */
    private val sharedPreferencesEditor by lazy {
        sharedPreferences.edit()
    }

    override fun set(key: String, value: Any?) {
        synchronized(lock = this) {
            when (value) {

                // A null value deletes the key, so the OrNull getters then return null for it.
                null -> {
                    sharedPreferencesEditor.remove(key)
                    sharedPreferencesEditor.commit()
                }

                is Boolean -> {
                    sharedPreferencesEditor.putBoolean(key, value)
                    sharedPreferencesEditor.commit()
                }

                is String -> {
                    sharedPreferencesEditor.putString(key, value)
                    sharedPreferencesEditor.commit()
                }

                is Int -> {
                    sharedPreferencesEditor.putInt(key, value)
                    sharedPreferencesEditor.commit()
                }

                is Long -> {
                    sharedPreferencesEditor.putLong(key, value)
                    sharedPreferencesEditor.commit()
                }

                is Double -> {
                    // Stored as the IEEE bit pattern in a long, so getFloat64OrNull must decode it
                    // with Double.fromBits. Reading the key with getInt64OrNull yields the raw
                    // bits instead; for example, 1.0 comes back as 4607182418800017408.
                    sharedPreferencesEditor.putLong(key, value.toRawBits())
                    sharedPreferencesEditor.commit()
                }

                is JsonObject -> {
                    // JSON is kept as text, and the ext getters parse it again from
                    // getStringOrNull.
                    sharedPreferencesEditor.putString(key, value.toString())
                    sharedPreferencesEditor.commit()
                }

                is JsonArray -> {
                    sharedPreferencesEditor.putString(key, value.toString())
                    sharedPreferencesEditor.commit()
                }

                else -> throw NotSupportedException.Runtime("value: " + (value::class.qualifiedName ?: "Unknown"))
            }
        }
    }

    override fun getStringOrNull(key: String): String? {
        return synchronized(lock = this) {
            sharedPreferences.getString(key, null)
        }
    }

    override fun getBooleanOrNull(key: String): Boolean? {
        return synchronized(lock = this) {
            // contains is checked first because getBoolean needs a default and could not otherwise
            // tell a stored false from a missing key.
            if (sharedPreferences.contains(/* key = */ key)) {
                sharedPreferences.getBoolean(key, false)
            } else null
        }
    }

    override fun getInt32OrNull(key: String): Int? {
        return synchronized(lock = this) {
            if (sharedPreferences.contains(/* key = */ key)) {
                sharedPreferences.getInt(key, 0)
            } else null
        }
    }

    override fun getInt64OrNull(key: String): Long? {
        return synchronized(lock = this) {
            if (sharedPreferences.contains(/* key = */ key)) {
                sharedPreferences.getLong(key, 0L)
            } else null
        }
    }

    override fun getFloat64OrNull(key: String): Double? {
        return synchronized(lock = this) {
            if (sharedPreferences.contains(/* key = */ key)) {
                // Reverses the raw-bits encoding that set uses for Double.
                Double.fromBits(sharedPreferences.getLong(key, 0L))
            } else null
        }
    }

}
