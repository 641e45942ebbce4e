/*
 * Factory that makes an anonymous InverseOrder1 subclass holding the given order as its
 * sourceOrder1.
 */
package ic.struct.order.order1

@Deprecated("Use normal Int32 comparison")
internal fun <Item> InverseOrder1 (sourceOrder1 : Order1<Item>) : InverseOrder1<Item> {

    return object : InverseOrder1<Item>() {
        override val sourceOrder1 : Order1<Item> = sourceOrder1
    }

}
