/*
 * Creates a string-backed text whose string property returns the given string.
 */
package ic.text.fromstr

inline fun TextFromString(string: String): TextFromString = object : TextFromString() {
	override val string: String get() = string
}
