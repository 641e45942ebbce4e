/*
 * Exposes the EmptyList object as List.Empty through a companion extension.
 */
package ic.struct.list.ext

import ic.struct.list.List
import ic.struct.list.empty.EmptyList

val List.Companion.Empty: EmptyList get() = EmptyList
