/*
 * Yields fractional seconds by Double division, so 1,500 ms gives 1.5.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Duration.inSeconds: Double get() {
    return inMs.toDouble() / 1_000
}
