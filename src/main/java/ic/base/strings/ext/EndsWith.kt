/*
 * Provides endsWith overloads that accept a null receiver and return false for it; otherwise they
 * defer to the standard library check with the given case setting.
 */
package ic.base.strings.ext

import kotlin.text.endsWith

@JvmOverloads
fun String?.endsWith(suffix: String, ignoreCase: Boolean = false) =
		this?.endsWith(suffix, ignoreCase) ?: false

@JvmOverloads
fun String?.endsWith(suffix: Char, ignoreCase: Boolean = false) =
		this?.endsWith(suffix, ignoreCase) ?: false
