/*
 * Lets arrays be indexed with Long values by narrowing the index with toInt, which keeps only the
 * low 32 bits, so index 4294967296L reads element 0.
 */
package ic.base.arrays.ext.get

inline operator fun <Item> Array<out Item>.get(index: Long): Item = this[index.toInt()]

operator fun ByteArray.get(index: Long): Byte = this[index.toInt()]

operator fun IntArray.get(index: Long): Int = this[index.toInt()]

operator fun LongArray.get(index: Long): Long = this[index.toInt()]

operator fun FloatArray.get(index: Long): Float = this[index.toInt()]

operator fun DoubleArray.get(index: Long): Double = this[index.toInt()]
