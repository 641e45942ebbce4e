package ic.base.arrays.ext

// Treats the array as a big-endian number and adds one, carrying over wrapped bytes.
fun ByteArray.incrementAsInt () {
	for (i in size - 1 downTo 0) {
		// Zero after increment means wraparound, so carry into the next byte; all 0xFF becomes all
		// zero.
		val itemIncremented = ++this[i]
		if (itemIncremented != 0.toByte()) {
			return
		}
	}
}
