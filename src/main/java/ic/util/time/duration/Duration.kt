/*
 * Holds a length of time in milliseconds and orders durations by that count.
 */
package ic.util.time.duration

@JvmInline
value class Duration(val inMs: Long) : Comparable<Duration> {
    override fun compareTo(other: Duration) = inMs.compareTo(other.inMs)
    companion object {
        val Instantly = Duration(0L)
        val Forever = Duration(Long.MAX_VALUE)
    }
}
