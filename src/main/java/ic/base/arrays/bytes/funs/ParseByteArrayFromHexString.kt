/*
 * Parses a hex string into a byte sequence with parseByteSequenceFromHexStringOrThrow, then
 * collects that sequence into a ByteArray.
 */
package ic.base.arrays.bytes.funs

import ic.base.throwables.UnableToParseException
import ic.stream.sequence.ext.toByteArray

@Throws(UnableToParseException::class)
fun parseByteArrayFromHexStringOrThrow (string: String): ByteArray =
	parseByteSequenceFromHexStringOrThrow(string).toByteArray()
