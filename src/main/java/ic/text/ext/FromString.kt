/*
 * Lets callers build a string-backed text through the Text companion.
 */
package ic.text.ext

import ic.text.Text
import ic.text.fromstr.TextFromString

inline fun Text.Companion.FromString(string: String) = TextFromString(string)
