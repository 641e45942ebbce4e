/*
 * Checks that a string is a dot-separated name made of at least two non-empty labels, each of
 * ASCII letters only.
 */
package ic.util.domain

fun String.isValidDomainName(): Boolean {

	val parts = this.split('.')

	// "example.com" splits into two parts and passes, while "localhost" gives one part and fails.
	if (parts.size < 2) return false

	for (part in parts) {
		if (part.isEmpty()) return false
		// Digits and hyphens reach the else branch, so "my-site.com" is rejected.
		for (char in part) {
			when (char) {
				in 'a'..'z' -> { /* Do nothing */ }
				in 'A'..'Z' -> { /* Do nothing */ }
				else -> return false
			}
		}
	}

	return true

}
