/*
 * Writes a byte array as its size, encoded by Int.toByteArray, followed by the raw bytes.
 */
package ic.stream.output.ext

import ic.base.primitives.int32.ext.toByteArray
import ic.stream.output.ByteOutput

internal fun ByteOutput.writeByteArray(byteArray: ByteArray) {
	
	val length = byteArray.size.toByteArray()
	
	for (byte in length) putByte(byte)
	
	for (byte in byteArray) putByte(byte)
}
