/*
 * Boolean reads with a fallback; the lambda form runs its lambda only when the key is missing.
 */
package ic.storage.prefs.ext

import ic.storage.prefs.Prefs

inline fun Prefs.getBoolean (
    key: String,
    or: Boolean
) : Boolean {
    return getBooleanOrNull(key) ?: or
}


inline fun Prefs.getBoolean (
    key: String,
    or: () -> Boolean
) : Boolean {
    return getBooleanOrNull(key) ?: or()
}
