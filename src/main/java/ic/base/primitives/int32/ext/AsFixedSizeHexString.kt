/*
 * Concatenates the fixed-size hex form of each of the Int's four bytes, most significant first.
 */
package ic.base.primitives.int32.ext

import ic.base.primitives.bytes.ext.asFixedSizeHexString

val Int.asFixedSizeHexString: String get() {
    val builder = StringBuilder()
    toByteArray().forEach { byte -> builder.append(byte.asFixedSizeHexString) }
    return builder.toString()
}
