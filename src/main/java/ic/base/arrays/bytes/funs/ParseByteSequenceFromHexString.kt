package ic.base.arrays.bytes.funs

import ic.base.throwables.UnableToParseException
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray

/**
 * Two hex digits per byte, either case, first byte first: "0aFF" gives 10 and -1. An odd count
 * of digits or any other character throws UnableToParseException.
 */
@Throws(UnableToParseException::class)
fun parseByteSequenceFromHexStringOrThrow (string: String): ByteSequence {
	if (string.length % 2 != 0) throw UnableToParseException
	val bytes = ByteArray(string.length / 2) { index ->
		val high = Character.digit(string[index * 2], 16)
		val low = Character.digit(string[index * 2 + 1], 16)
		if (high < 0 || low < 0) throw UnableToParseException
		(high * 16 + low).toByte()
	}
	return ByteSequenceFromByteArray(bytes)
}
