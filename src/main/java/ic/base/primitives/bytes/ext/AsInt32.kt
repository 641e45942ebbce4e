/*
 * Reads the byte as unsigned, 0 to 255, so -128 gives 128.
 */
package ic.base.primitives.bytes.ext

@Suppress("NOTHING_TO_INLINE")
inline val Byte.asInt32: Int inline get() = this.toInt().run { if (this < 0) this + 0x100 else this }
