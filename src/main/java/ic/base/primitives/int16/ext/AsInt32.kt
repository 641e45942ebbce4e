/*
 * Widens a Short to Int, keeping its sign, so -1 stays -1.
 */
package ic.base.primitives.int16.ext

val Short.asInt32: Int get() = this.toInt()
