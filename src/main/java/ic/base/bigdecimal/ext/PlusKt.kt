/*
 * Adds a Double after converting it to BigDecimal; a null conversion throws through !!.
 */
package ic.base.bigdecimal.ext

import ic.base.primitives.float64.ext.asBigDecimalOrNull

import java.math.BigDecimal

operator fun BigDecimal.plus (float64: Double): BigDecimal = add(float64.asBigDecimalOrNull!!)
