/*
 * Formats a throwable as a leading newline, then its message line when present, then the full
 * stack trace; the Text variant wraps that same string.
 */
package ic.base.throwables.ext

import ic.text.fromstr.TextFromString

val Throwable.stackTraceAsString: String get() =
	"\n" + (message?.let { it + "\n" } ?: "") + stackTraceToString()

val Throwable.stackTraceAsText get() =
	TextFromString(stackTraceAsString)
