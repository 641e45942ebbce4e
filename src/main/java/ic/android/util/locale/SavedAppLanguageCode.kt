package ic.android.util.locale

import ic.android.storage.prefs.getPrefStringOrNull


/**
 * The language the user chose for the app, kept in preferences "locale" under "appLanguageCode";
 * null when none was chosen.
 */
val savedAppLanguageCode: String? get() = getPrefStringOrNull("locale", "appLanguageCode")
