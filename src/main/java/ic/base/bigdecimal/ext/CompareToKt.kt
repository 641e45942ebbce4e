/*
 * Compares a BigDecimal with a Double or Int by first converting the right side to BigDecimal; a
 * null Double conversion throws through !!.
 */
package ic.base.bigdecimal.ext

import ic.base.primitives.float64.ext.asBigDecimalOrNull
import ic.base.primitives.int32.ext.asBigDecimal

import java.math.BigDecimal

operator fun BigDecimal.compareTo (float64: Double): Int {
	return compareTo(float64.asBigDecimalOrNull!!)
}

operator fun BigDecimal.compareTo (int32: Int): Int {
	return compareTo(int32.asBigDecimal)
}
