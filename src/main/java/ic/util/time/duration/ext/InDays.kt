/*
 * Yields fractional days by Double division, so 36 hours gives 1.5.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Duration.inDays: Double get() {
    return inMs.toDouble() / 1_000 / 60 / 60 / 24
}
