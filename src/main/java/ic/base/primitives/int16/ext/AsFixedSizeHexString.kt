/*
 * Concatenates the fixed-size hex form of each of the Short's two bytes, high byte first.
 */
package ic.base.primitives.int16.ext

import ic.base.primitives.bytes.ext.asFixedSizeHexString

val Short.asFixedSizeHexString: String get() {
    val builder = StringBuilder()
    toByteArray().forEach { byte -> builder.append(byte.asFixedSizeHexString) }
    return builder.toString()
}
