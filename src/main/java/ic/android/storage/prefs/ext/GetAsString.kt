/*
 * Reads a string preference under the Prefs lock, returning null when the key is absent.
 */
package ic.android.storage.prefs.ext

import ic.android.storage.prefs.Prefs

fun Prefs.getAsStringOrNull (name: String) : String? = synchronized(this) {
	sharedPreferences.getString(name, null)
}
