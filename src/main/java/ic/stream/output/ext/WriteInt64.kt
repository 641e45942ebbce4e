/*
 * Writes a Long as eight bytes, most significant byte first.
 */
package ic.stream.output.ext

import ic.stream.output.ByteOutput

fun ByteOutput.writeInt64(int64: Long) {
	
	val byteArray = ByteArray(Long.SIZE_BYTES)
	
	// Each shift brings the wanted byte into the low eight bits and toByte keeps only those; for
	// 0x0102, entries 6 and 7 become 1 and 2 and the rest 0.
	byteArray[0] = (int64 shr 7 * Byte.SIZE_BITS).toByte()
	byteArray[1] = (int64 shr 6 * Byte.SIZE_BITS).toByte()
	byteArray[2] = (int64 shr 5 * Byte.SIZE_BITS).toByte()
	byteArray[3] = (int64 shr 4 * Byte.SIZE_BITS).toByte()
	byteArray[4] = (int64 shr 3 * Byte.SIZE_BITS).toByte()
	byteArray[5] = (int64 shr 2 * Byte.SIZE_BITS).toByte()
	byteArray[6] = (int64 shr 1 * Byte.SIZE_BITS).toByte()
	byteArray[7] = (int64 shr 0 * Byte.SIZE_BITS).toByte()
	
	for (byte in byteArray) putByte(byte)
}
