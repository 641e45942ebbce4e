/*
 * Adds the BigDecimal key of every list item, starting from BigDecimal.ZERO so an empty list gives
 * zero. The lambda's return type selects this overload among the sumOf variants.
 */
package ic.struct.list.ext.reduce.sum

import ic.struct.list.List

import java.math.BigDecimal

import kotlin.experimental.ExperimentalTypeInference

@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
inline fun <Item> List<out Item>.sumOf(
    itemToBigDecimal: (Item) -> BigDecimal
): BigDecimal {
    var result = BigDecimal.ZERO

    val length = this.length
    for (index in 0L until length) { result += itemToBigDecimal(get(index)) }

    return result
}
