/*
 * Wraps an Int as an exact BigDecimal with scale zero.
 */
package ic.base.primitives.int32.ext

import java.math.BigDecimal

val Int.asBigDecimal: BigDecimal get() = BigDecimal(this)
