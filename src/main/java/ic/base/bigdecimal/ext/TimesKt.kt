/*
 * Multiplies a BigDecimal by an Int, converting the Int to BigDecimal first.
 */
package ic.base.bigdecimal.ext

import ic.base.primitives.int32.ext.asBigDecimal

import java.math.BigDecimal

operator fun BigDecimal.times (int32: Int): BigDecimal = multiply(int32.asBigDecimal)
