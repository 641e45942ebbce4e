package ic.stream.sequence.ext

import ic.base.throwables.End
import ic.stream.sequence.ByteSequence
import java.io.ByteArrayOutputStream

/**
 * Reads a new input to its end and returns a copy of every byte.
 */
fun ByteSequence.toByteArray(): ByteArray {
	val output = ByteArrayOutputStream()
	val input = newIterator()
	try {
		while (true) output.write(input.getNextByteOrThrowEnd().toInt())
	} catch (end: End) {
	} finally {
		input.close()
	}
	return output.toByteArray()
}
