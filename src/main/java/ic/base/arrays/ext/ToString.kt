/*
 * Formats items one per line inside brackets; an empty array gives "[]".
 */
package ic.base.arrays.ext

fun Array<*>.toString(indent: Int): String {
	val string = StringBuilder("[")
	var hasItems = false
	for (item in this) {
		if (hasItems) string.append(',')
		else hasItems = true
		string.append('\n')
		// The range is inclusive, so indent 1 puts 8 spaces before each item and 4 before the
		// closing bracket.
		for (i in 0..indent) string.append("    ")
		string.append(item)
	}
	if (hasItems) {
		string.append('\n')
		for (i in 0 until indent) string.append("    ")
	}
	string.append(']')
	return string.toString()
}
