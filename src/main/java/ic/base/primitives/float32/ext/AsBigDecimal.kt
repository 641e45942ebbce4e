/*
 * Converts a Float to BigDecimal through its shortest decimal string.
 */
package ic.base.primitives.float32.ext

import java.math.BigDecimal

val Float.asBigDecimal get() = BigDecimal(toString())
