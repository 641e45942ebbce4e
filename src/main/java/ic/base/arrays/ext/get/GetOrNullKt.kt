/*
 * Long-indexed getOrNull that narrows with toInt, then delegates to the Int overload.
 */
package ic.base.arrays.ext.get

inline fun <Item> Array<out Item>.getOrNull(index: Long): Item? = getOrNull(index.toInt())
