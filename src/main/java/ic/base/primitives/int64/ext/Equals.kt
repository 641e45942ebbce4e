/*
 * Compares a Long with an Int by value after widening the Int to Long.
 */
package ic.base.primitives.int64.ext

fun Long.equals(int32: Int): Boolean {
    return this == int32.toLong()
}
