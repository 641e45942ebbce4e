/*
 * Defines a locale abstraction exposing a language code, with preset locales and the current one.
 */
package ic.util.locale

interface Locale {
	companion object {
		/**
		 * Each getter calls Locale anew on every access; nothing is cached.
		 */
		val american get() = Locale("en", "US")
		val british  get() = Locale("en", "GB")
		val russian  get() = Locale("ru", "RU")
		val ukrainian  get() = Locale("uk", "UA")
		val current get() = currentLocale
	}
	val languageCode: String
}
