/*
 * Only space and tab count; newlines and other whitespace do not.
 */
package ic.base.primitives.character.ext

inline fun Char.isSpace() = this == ' ' || this == '\t'

inline fun Char.isNotSpace() = this != ' ' && this != '\t'
