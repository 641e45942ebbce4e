package ic.android.storage.prefs

import android.content.Context

import ic.android.app.thisApp

/**
 * A missing key gives null.
 */
fun getPrefStringOrNull (prefsName: String, prefKey: String): String? =
    thisApp.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(prefKey, null)
