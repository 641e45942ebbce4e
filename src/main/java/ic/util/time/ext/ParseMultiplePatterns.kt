/*
 * Four parsers try each pattern in list order with the single-pattern parseOrThrowUnableToParse
 * and keep the first result that parses. They differ only in what they do when no pattern matches
 * or the input is absent. This one throws the checked UnableToParseException, parse wraps it in
 * UnableToParseException.Runtime, parseNullable returns null for null or blank input but otherwise
 * throws, and parseOrNull returns null for null input or any failure.
 */
package ic.util.time.ext

import ic.base.throwables.UnableToParseException
import ic.util.locale.Locale
import ic.util.locale.currentLocale
import ic.util.time.Time

fun Time.Companion.parseOrThrowUnableToParse(
	string: String,
	patterns: ic.struct.list.List<String>,
	locale: Locale = currentLocale
) : Time {

	var time: Time? = null

	// Order matters: if a string matches two patterns, the earlier pattern's result wins.
	for (index in 0L until patterns.length) {
		try {
			time = parseOrThrowUnableToParse(
				string = string,
				pattern = patterns.get(index),
				locale = locale
			)
			// Stop at the first success so later patterns cannot override it.
			break
		} catch (unableToParse: UnableToParseException) {}
	}

	// Reached with null when the list is empty or every pattern failed.
	if (time == null) throw UnableToParseException

	return time!!

}

fun Time.Companion.parse(
	string: String,
	patterns: ic.struct.list.List<String>,
	locale: Locale = currentLocale
) : Time {

	var time: Time? = null

	try {

		for (index in 0L until patterns.length) {
			try {
				time = parseOrThrowUnableToParse(
					string = string,
					pattern = patterns.get(index),
					locale = locale
				)
				break
			} catch (unableToParse: UnableToParseException) {}
		}

		if (time == null) throw UnableToParseException

		return time!!

	} catch (e: UnableToParseException) {
		// Turns the checked failure into an unchecked one, keeping it as the cause.
		throw UnableToParseException.Runtime(e)
	}

}

fun Time.Companion.parseNullable(
	string: String?,
	patterns: ic.struct.list.List<String>,
	locale: Locale = currentLocale
) : Time? {

	// A blank string such as "  " returns null without trying any pattern.
	if (string == null || string.isBlank()) {
		return null
	}

	var time: Time? = null

	try {

		for (index in 0L until patterns.length) {
			try {
				time = parseOrThrowUnableToParse(
					string = string,
					pattern = patterns.get(index),
					locale = locale
				)
				break
			} catch (unableToParse: UnableToParseException) {}
		}

		if (time == null) throw UnableToParseException

		return time!!

	} catch (e: UnableToParseException) {
		throw UnableToParseException.Runtime(e)
	}

}

fun Time.Companion.parseOrNull(
	string: String?,
	patterns: ic.struct.list.List<String>,
	locale: Locale = currentLocale
) : Time? {

	// Blank strings are not special here; they go through the patterns and yield null on failure.
	if (string == null) return null

	var time: Time? = null

	try {

		for (index in 0L until patterns.length) {
			try {
				time = parseOrThrowUnableToParse(
					string = string,
					pattern = patterns.get(index),
					locale = locale
				)
				break
			} catch (unableToParse: UnableToParseException) {}
		}

		if (time == null) throw UnableToParseException

		return time!!

	} catch (e: UnableToParseException) {
		return null
	}

}
