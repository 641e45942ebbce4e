/*
 * Hands the hex formatting of a Long to int64ToFixedSizeHexString.
 */
package ic.base.primitives.int64.ext

import ic.util.text.numbers.hex.int64ToFixedSizeHexString

val Long.asFixedSizeHexString: String get() = int64ToFixedSizeHexString(this)
