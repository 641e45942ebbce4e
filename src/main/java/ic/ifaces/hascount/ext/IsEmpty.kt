/*
 * Emptiness checks based on count; the nullable forms treat a null receiver as empty.
 */
package ic.ifaces.hascount.ext

import ic.ifaces.hascount.HasCount

val HasCount.isEmpty get() = count == 0L
val HasCount?.isNullOrEmpty get() = this == null || count == 0L
val HasCount?.isNotEmpty get() = this != null && count != 0L
