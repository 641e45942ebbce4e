/*
 * Runs block and passes the difference in currentEpochTimeMs to onMeasured from a finally. The
 * duration is reported even when block throws.
 */
package ic.util.time.duration.funs

import ic.system.funs.currentEpochTimeMs

inline fun <Result> measureDurationMs(onMeasured: (durationMs: Long) -> Unit, block: () -> Result): Result {
    val startEpochTimeMs = currentEpochTimeMs
    try {
        return block()
    } finally {
        onMeasured(currentEpochTimeMs - startEpochTimeMs)
    }
}
