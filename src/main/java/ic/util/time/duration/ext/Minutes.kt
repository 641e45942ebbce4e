/*
 * Converts minute counts to millisecond Durations. Int is widened to Long first, and fractional
 * receivers truncate, so 0.5.minutes gives 30,000.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Int.minutes: Duration get() {
    return Duration(this * 60L * 1_000L)
}

inline val Long.minutes: Duration get() {
    return Duration(this * 60 * 1_000)
}

inline val Float.minutes: Duration get() {
    return Duration((this.toDouble() * 60 * 1_000).toLong())
}

inline val Double.minutes: Duration get() {
    return Duration((this * 60 * 1_000).toLong())
}
