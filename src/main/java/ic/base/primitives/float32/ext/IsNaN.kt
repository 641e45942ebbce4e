/*
 * Reports whether a Float is NaN using Java's Float check.
 */
package ic.base.primitives.float32.ext

fun Float.isNaN() = java.lang.Float.isNaN(this)
