/*
 * Holds one shared zero-length ByteArray that the ByteArray factories return for empty requests.
 */
package ic.base.arrays.bytes

val EmptyByteArray: ByteArray = byteArrayOf()
