/*
 * Builds a Locale from the two codes through the platform's locale engine.
 */
package ic.util.locale

import ic.base.platform.AndroidBasePlatform

fun Locale(languageCode: String, countryCode: String): Locale =
	AndroidBasePlatform.getLocaleEngine().getLocale(languageCode, countryCode)
