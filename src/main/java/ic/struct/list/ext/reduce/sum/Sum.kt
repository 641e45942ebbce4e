/*
 * Adds up a list of Int through the Int sumOf overload, giving 0 when the list is empty.
 */
package ic.struct.list.ext.reduce.sum

import ic.struct.list.List

val List<Int>.sum get() = sumOf { it }
