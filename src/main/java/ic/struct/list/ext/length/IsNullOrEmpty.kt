/*
 * True for a null receiver or a list whose length is zero.
 */
package ic.struct.list.ext.length

import ic.struct.list.List

fun List<*>?.isNullOrEmpty() = this == null || length == 0L
