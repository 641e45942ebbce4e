/*
 * Maps true to 1f and false to 0f.
 */
package ic.base.primitives.bool.ext

@Suppress("NOTHING_TO_INLINE")
inline val Boolean.asFloat32: Float inline get() = if (this) 1f else 0f
