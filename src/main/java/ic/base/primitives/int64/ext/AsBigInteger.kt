/*
 * Converts a Long to BigInteger exactly, negative values included.
 */
package ic.base.primitives.int64.ext

import java.math.BigInteger

val Long.asBigInteger: BigInteger get() = BigInteger.valueOf(this)
