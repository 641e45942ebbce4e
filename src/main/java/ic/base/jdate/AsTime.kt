/*
 * Converts a java.util.Date to Time using its epoch-millisecond value.
 */
package ic.base.jdate

import ic.util.time.Time
import java.util.Date

val Date.asTime get() = Time(time)
