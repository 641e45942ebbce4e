/*
 * Tests emptiness by comparing length with zero; isNotEmpty also returns false for null.
 */
package ic.struct.list.ext.length

import ic.struct.list.List

fun List<*>.isEmpty() = length == 0L

fun List<*>?.isNotEmpty() = this != null && length != 0L
