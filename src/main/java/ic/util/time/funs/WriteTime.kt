/*
 * Writes epochMs as eight big-endian bytes, the layout readTime expects.
 */
package ic.util.time.funs

import ic.stream.output.ByteOutput
import ic.util.time.Time

fun ByteOutput.writeTime(time: Time) {
	val bytes = ByteArray(8)
	// toByte keeps only the low 8 bits of each shifted value, so each byte holds one octet.
	bytes[0] = (time.epochMs shr 56).toByte()
	bytes[1] = (time.epochMs shr 48).toByte()
	bytes[2] = (time.epochMs shr 40).toByte()
	bytes[3] = (time.epochMs shr 32).toByte()
	bytes[4] = (time.epochMs shr 24).toByte()
	bytes[5] = (time.epochMs shr 16).toByte()
	bytes[6] = (time.epochMs shr 8 ).toByte()
	bytes[7] =  time.epochMs         .toByte()
	repeat(times = 8) { byteIndex ->
		putByte(bytes[byteIndex])
	}
}
