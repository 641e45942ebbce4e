/*
 * Wraps a java.util.Locale; as a data class, equal Java locales give equal wrappers.
 */
package ic.util.locale.impl

import ic.util.locale.Locale

import java.util.Locale as JavaLocale

data class LocaleFromJavaLocale(val javaLocale: JavaLocale) : Locale {

	override val languageCode: String get() = javaLocale.language

}
