/*
 * Wraps a Long as an exact BigDecimal with scale zero.
 */
package ic.base.primitives.int64.ext

import java.math.BigDecimal

val Long.asBigDecimal: BigDecimal get() = BigDecimal(this)
