/*
 * Converts hour counts to millisecond Durations. Fractional receivers truncate toward zero.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Int.hours: Duration get() {
    // The L literals widen the Int before multiplying, so 2.hours gives 7,200,000.
    return Duration(this * 60L * 60L * 1_000L)
}

inline val Long.hours: Duration get() {
    return Duration(this * 60 * 60 * 1_000)
}

inline val Float.hours: Duration get() {
    return Duration((this.toDouble() * 60 * 60 * 1_000).toLong())
}

inline val Double.hours: Duration get() {
    return Duration((this * 60 * 60 * 1_000).toLong())
}
