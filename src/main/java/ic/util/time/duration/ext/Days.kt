/*
 * Converts day counts to millisecond Durations. Float and Double results truncate toward zero, so
 * 1.5.days gives 129,600,000.
 */
package ic.util.time.duration.ext

import ic.util.time.duration.Duration

inline val Int.days: Duration get() {
    // The L literals widen the Int first, so 30.days is 2,592,000,000 without Int overflow.
    return Duration(this * 24L * 60L * 60L * 1_000L)
}

inline val Long.days: Duration get() {
    return Duration(this * 24 * 60 * 60 * 1_000)
}

inline val Float.days: Duration get() {
    return Duration((this.toDouble() * 24 * 60 * 60 * 1_000).toLong())
}

inline val Double.days: Duration get() {
    return Duration((this * 24 * 60 * 60 * 1_000).toLong())
}
