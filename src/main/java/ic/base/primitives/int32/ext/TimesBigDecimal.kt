/*
 * Lets an Int multiply a BigDecimal, converting the Int exactly first.
 */
package ic.base.primitives.int32.ext

import java.math.BigDecimal

operator fun Int.times(bigDecimal: BigDecimal): BigDecimal {
    return this.asBigDecimal * bigDecimal
}
