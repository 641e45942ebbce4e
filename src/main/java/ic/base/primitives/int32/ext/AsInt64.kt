/*
 * Widens an Int to Long with sign extension, so -1 stays -1.
 */
package ic.base.primitives.int32.ext

val Int.asInt64: Long get() = toLong()
