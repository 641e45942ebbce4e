/*
 * Extension that wraps this Order1 in a new InverseOrder1 on each read.
 */
package ic.struct.order.order1

@Deprecated("Use normal Int32 comparison")
val <Item> Order1<Item>.inverse : Order1<Item> get() = InverseOrder1(this)
