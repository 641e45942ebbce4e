/*
 * Reinterprets ULong bits as Long; values above Long.MAX_VALUE become negative.
 */
package ic.base.primitives.uint64.ext

inline val ULong.asInt64: Long get() = toLong()
