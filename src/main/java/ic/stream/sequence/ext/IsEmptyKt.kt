/*
 * Reports whether a byte sequence has no bytes by opening a new iterator and trying to read one
 * byte. End from that read means empty.
 */
package ic.stream.sequence.ext

import ic.base.throwables.End
import ic.stream.sequence.ByteSequence

inline fun ByteSequence.isEmpty (

) : Boolean {

	val input = newIterator()

	try {
		input.getNextByteOrThrowEnd()
		return false
	} catch (end: End) {
		return true
	}
}
