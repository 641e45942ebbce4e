/*
 * Concatenates each byte's asFixedSizeHexString text into one string, in array order.
 */
package ic.base.arrays.ext

import ic.base.primitives.bytes.ext.asFixedSizeHexString

fun ByteArray.toFixedSizeHexString(): String {
	val string = StringBuilder()
	for (byte in this) string.append(byte.asFixedSizeHexString)
	return string.toString()
}
