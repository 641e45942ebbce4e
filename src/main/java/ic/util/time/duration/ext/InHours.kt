/*
 * Yields fractional hours by Double division, so 90 minutes gives 1.5.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Duration.inHours: Double get() {
    return inMs.toDouble() / 1_000 / 60 / 60
}
