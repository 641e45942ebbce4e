package ic.stream.sequence.frombytearray

/**
 * Wraps the array without copying it.
 */
fun ByteSequenceFromByteArray(byteArray: ByteArray): ByteSequenceFromByteArray = object : ByteSequenceFromByteArray() {
	override val byteArray get() = byteArray
}
