/*
 * Divides by an Int through divide, which throws ArithmeticException on non-terminating quotients
 * like 1/3.
 */
package ic.base.bigdecimal.ext

import ic.base.primitives.int32.ext.asBigDecimal

import java.math.BigDecimal

operator fun BigDecimal.div (int32: Int): BigDecimal = divide(int32.asBigDecimal)
