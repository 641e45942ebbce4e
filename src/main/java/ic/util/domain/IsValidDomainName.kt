package ic.util.domain

import ic.base.kcollections.ext.copy.copyToList

/**
 * Needs two or more non-empty dot-separated labels of ASCII letters only, so digits and hyphens
 * are rejected.
 */
fun String.isValidDomainName(): Boolean {

	val parts = this.split('.').copyToList()

	if (parts.length < 2) return false

	for (part in parts) {
		if (part.isEmpty()) return false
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
