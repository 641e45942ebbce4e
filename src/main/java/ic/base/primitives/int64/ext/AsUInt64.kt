/*
 * Reads all 64 bits as unsigned, so -1 becomes ULong.MAX_VALUE.
 */
package ic.base.primitives.int64.ext

val Long.asUInt64: ULong get() = toULong()
