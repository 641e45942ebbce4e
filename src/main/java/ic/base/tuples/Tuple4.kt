/*
 * A data class: equality, hashing and destructuring cover all four values in order.
 */
package ic.base.tuples

data class Tuple4<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
