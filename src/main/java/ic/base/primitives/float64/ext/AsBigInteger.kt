/*
 * Converts through the decimal string, and toBigInteger drops the fraction toward zero.
 */
package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64
import java.math.BigDecimal
import java.math.BigInteger

val Float64.asBigInteger : BigInteger get() = BigDecimal(toString()).toBigInteger()
