/*
 * Keeps one process-wide current locale behind a mutex. The first read fills it from the platform
 * locale engine's default locale, and setCurrentLocale replaces it under the same mutex.
 */
package ic.util.locale

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized

val currentLocale get() = mutex.synchronized {
	if (currentLocaleField == null) currentLocaleField = (AndroidBasePlatform as BasePlatform).getLocaleEngine().defaultLocale
	currentLocaleField!!
}


fun setCurrentLocale (value: Locale) = mutex.synchronized { currentLocaleField = value }


private var currentLocaleField: Locale? = null

private val mutex by lazy { Mutex() }
