/*
 * Gives exactly two lowercase hex digits, so -1 gives "ff".
 */
package ic.base.primitives.bytes.ext

@Suppress("NOTHING_TO_INLINE")
inline val Byte.asFixedSizeHexString: String
	inline get() {
		var string = this
			.asInt32
			.toString(radix = 0x10)
		// Pads single digits, so 10 ("a") becomes "0a".
		while (string.length < 2) string = "0" + string
		return string
	}
