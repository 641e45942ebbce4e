/*
 * Converts to ULong with sign extension, so -1 becomes ULong.MAX_VALUE.
 */
package ic.base.primitives.int32.ext

val Int.asUInt64: ULong get() = toULong()
