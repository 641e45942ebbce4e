/*
 * Yields fractional minutes by Double division, so 90,000 ms gives 1.5.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Duration.inMinutes: Double get() {
    return inMs.toDouble() / 1_000 / 60
}
