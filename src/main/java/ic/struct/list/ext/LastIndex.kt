/*
 * Gives the index of the last item; an empty list yields -1.
 */
package ic.struct.list.ext

import ic.base.primitives.int64.Int64
import ic.struct.list.List

val List <*>.lastIndex: Int64 get() = length - 1L
