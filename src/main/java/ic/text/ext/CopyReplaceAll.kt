/*
 * Builds a new text by turning this one into a string, applying replacements given as pairs, a
 * finite map or an iterable of pairs, and wrapping the result.
 */
package ic.text.ext

import ic.base.strings.ext.replaceAll
import ic.base.strings.ext.replaceAllSubstring
import ic.struct.map.finite.FiniteMap
import ic.text.Text

fun Text.copyReplaceAll(vararg mappings: Pair<String, String>): Text {
	return Text.FromString(
		this.toString().replaceAllSubstring(
			*mappings
		)
	)
}

fun Text.copyReplaceAll(map: FiniteMap<String, String>): Text {
	return Text.FromString(
		this.toString().replaceAll(
			map
		)
	)
}

fun Text.copyReplaceAll(map: Iterable<Pair<String, String>>): Text {
	return Text.FromString(
		this.toString().replaceAll(
			map
		)
	)
}
