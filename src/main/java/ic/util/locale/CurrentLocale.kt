package ic.util.locale

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform
import ic.parallel.mutex.Mutex

/**
 * The first read falls back to the platform default locale, which then sticks until
 * setCurrentLocale replaces it.
 */
val currentLocale get() = mutex.runAndReturn {
	if (currentLocaleField == null) currentLocaleField = (AndroidBasePlatform as BasePlatform).localeEngine.defaultLocale
	currentLocaleField!!
}


fun setCurrentLocale (value: Locale) = mutex.runAndReturn { currentLocaleField = value }


private var currentLocaleField: Locale? = null

private val mutex by lazy { Mutex() }
