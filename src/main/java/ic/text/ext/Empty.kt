/*
 * Exposes the shared empty text singleton through the Text companion.
 */
package ic.text.ext

import ic.text.Text
import ic.text.empty.EmptyText

val Text.Companion.Empty get() = EmptyText
