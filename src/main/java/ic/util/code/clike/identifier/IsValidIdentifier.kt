/*
 * Checks identifier form: non-empty, underscores anywhere, an ASCII letter first, then letters or
 * digits; "_1" passes, "1a" fails.
 */
package ic.util.code.clike.identifier

val String.isValidIdentifier: Boolean get() {

	if (this.isEmpty()) return false

	for (i in 0.rangeTo(this.length - 1)) {

		val c = this[i]

		if (c == '_') continue

		if (i == 0) {
			if (c !in 'A'..'Z' && c !in 'a'..'z') return false
		} else {
			if (c !in 'A'..'Z' && c !in 'a'..'z' && !c.isDigit()) return false
		}

	}

	return true

}
