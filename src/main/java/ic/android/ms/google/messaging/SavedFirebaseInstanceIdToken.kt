package ic.android.ms.google.messaging

import ic.storage.prefs.Prefs

private val prefs by lazy { Prefs("ic.android.ms.google.messaging") }

/**
 * The last messaging token Firebase gave this install; null until the first one.
 */
var savedFirebaseInstanceIdToken: String?
	get() = prefs.getStringOrNull("token")
	set(value) = prefs.set("token", value)
