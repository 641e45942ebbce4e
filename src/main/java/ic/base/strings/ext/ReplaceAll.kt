/*
 * Provides literal, case-sensitive replacement of every occurrence; the multi-mapping versions
 * feed each replacement's result into the next.
 */
package ic.base.strings.ext

import ic.struct.map.finite.FiniteMap

fun String.replaceAll(from: String, to: String) =
		replace(from, to, ignoreCase = false)

fun String.replaceAll(from: Char, to: Char) =
		replace(from, to, ignoreCase = false)

/**
 * Because pairs apply in sequence, later mappings see earlier output: with "a" to "b" then "b" to
 * "c", the string "a" becomes "c".
 */
fun String.replaceAllSubstring(vararg mappings: Pair<String, String>): String {

	var result = this

	mappings.forEach { (from, to) ->
		result = result.replace(from, to, ignoreCase = false)
	}

	return result
}

fun String.replaceAll(mappings: Iterable<Pair<String, String>>): String {

	var result = this

	mappings.forEach { (from, to) ->
		result = result.replace(from, to, ignoreCase = false)
	}

	return result
}

fun String.replaceAll(map: FiniteMap<String, String>): String {

	var result = this

	// Keys are applied in the order the key collection yields them, and each listed key must map
	// to a non-null value or the !! throws.
	map.keys doForEach { key ->
		result = result.replace(key, map[key]!!, ignoreCase = false)
	}

	return result
}

fun String.replaceAllCharacters(vararg mappings: Pair<Char, Char>): String {

	var result = this

	mappings.forEach { (from, to) ->
		result = result.replace(from, to, ignoreCase = false)
	}

	return result
}
