/*
 * Returns the receiver unchanged, or null when its count is zero.
 */
package ic.ifaces.hascount.ext

import ic.ifaces.hascount.HasCount

val HasCount.orNullIfEmpty get() = if (count == 0L) null else this
