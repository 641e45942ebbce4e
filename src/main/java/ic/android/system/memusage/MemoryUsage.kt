/*
 * Holds a total and an available byte count for RAM or storage; two values add field by field with
 * plus, and used bytes, whole gigabytes and a used fraction are derived from the two counts.
 */
package ic.android.system.memusage

class MemoryUsage(
        val totalBytesCount: Long,
        val availableBytesCount: Long
) {

    operator fun plus(other: MemoryUsage): MemoryUsage {
        return MemoryUsage(
            totalBytesCount + other.totalBytesCount,
            availableBytesCount + other.availableBytesCount
        )
    }

    val usedBytesCount: Long get() {
        return totalBytesCount - availableBytesCount
    }

    val usedGbCount: Int get() {
        // Integer division floors the result, so 1.5 GiB used reports 1.
        return (usedBytesCount / 1024 / 1024 / 1024).toInt()
    }

    val totalGbCount: Int get() {
        return (totalBytesCount / 1024 / 1024 / 1024).toInt()
    }

    val usage: Float get() {
        // Returns 0 when the total is zero instead of dividing by zero.
        return if (totalBytesCount == 0L) 0f else usedBytesCount.toFloat().div(totalBytesCount)
    }

    companion object {
        val ZERO = MemoryUsage(
            totalBytesCount = 0,
            availableBytesCount = 0
        )
    }

}
