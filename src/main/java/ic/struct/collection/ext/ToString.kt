/*
 * Renders items one per line inside brackets, with four spaces per indent level and items at
 * indent + 1; an empty collection gives [].
 */
package ic.struct.collection.ext

import ic.struct.collection.Collection

fun Collection<*>.toString (indent: Int): String = buildString {
	append('[')
	var first = true
	doForEach {
		if (first) first = false else append(',')
		appendLine()
		repeat(indent + 1) { append("    ") }
		append(it)
	}
	if (!first) {
		appendLine()
		repeat(indent) { append("    ") }
	}
	append(']')
}
