/*
 * Narrows a Long to Int by keeping its low 32 bits: 0x100000001 gives 1.
 */
package ic.base.primitives.int32

fun Int32(int64: Long): Int = int64.toInt()
