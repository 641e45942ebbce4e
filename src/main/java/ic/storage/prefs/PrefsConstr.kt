/*
 * Creates named prefs through the Android app engine's createPrefs.
 */
package ic.storage.prefs

import ic.base.platform.AndroidBasePlatform

fun Prefs(prefsName: String): Prefs = AndroidBasePlatform.getAppEngine().createPrefs(prefsName)
