/*
 * Treats a null array and a zero-length array alike as empty.
 */
package ic.base.arrays.ext

fun <Item : Any> Array<Item>?.isNullOrEmpty (): Boolean = this == null || size == 0
