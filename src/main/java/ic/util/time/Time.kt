/*
 * Wraps epoch milliseconds in an inline value class whose ordering and subtraction work on that
 * Long.
 */
package ic.util.time

import ic.util.time.duration.Duration

@JvmInline
value class Time internal constructor(val epochMs: Long) : Comparable<Time> {

    override fun compareTo(other: Time) = epochMs.compareTo(other.epochMs)

    /**
     * Plain Long subtraction, so PositiveInfinity minus NegativeInfinity wraps around instead of
     * saturating.
     */
    operator fun minus(other: Time) = Duration(epochMs - other.epochMs)

    companion object {

        /** [epochMs] **null** -> **null** */
        fun Nullable(epochMs: Long?): Time? = if (epochMs == null) null else Time(epochMs)

        val EpochStart = Time(0L)
        val NegativeInfinity = Time(Long.MIN_VALUE)
        val PositiveInfinity = Time(Long.MAX_VALUE)
    }
}
