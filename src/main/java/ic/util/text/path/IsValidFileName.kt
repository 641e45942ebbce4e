/*
 * True only when every character is a letter, digit, underscore, hyphen or dot; an empty string
 * counts as valid.
 */
package ic.util.text.path

fun String.isValidFileName(): Boolean {
    return !any { !(it.isLetterOrDigit() || it == '_' || it == '-' || it == '.') }
}
