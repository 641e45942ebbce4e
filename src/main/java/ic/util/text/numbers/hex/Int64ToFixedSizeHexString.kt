/*
 * Formats a Long as exactly 16 hex digits, so negative values print as their unsigned
 * two's-complement form.
 */
package ic.util.text.numbers.hex

fun int64ToFixedSizeHexString(int64: Long): String {
	return int64.toULong().toString(16).padStart(16, '0')
}
