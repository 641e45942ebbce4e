/*
 * Exposes a ByteArray as a ByteSequence by wrapping it in ByteSequenceFromByteArray.
 */
package ic.base.arrays.bytes.ext

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray

val ByteArray.asByteSequence: ByteSequence get() = ByteSequenceFromByteArray(this)
