/*
 * Builds a copy that keeps, in order, only the characters for which the predicate returns false.
 */
package ic.base.strings

fun String.copyRemoveAll(predicate: (Char) -> Boolean): String {

	val stringBuilder = StringBuilder()

	for (char in this) {
		if (!predicate(char)) stringBuilder.append(char)
	}

	return stringBuilder.toString()
}
