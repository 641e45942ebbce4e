package ic.util.time.duration.funs

import ic.system.funs.getCurrentEpochTimeMs

inline fun <Result> measureDurationMs(onMeasured: (durationMs: Long) -> Unit, block: () -> Result): Result {
    val currentEpochTimeMs = getCurrentEpochTimeMs()
    try {
        return block()
    } finally {
        onMeasured(getCurrentEpochTimeMs() - currentEpochTimeMs)
    }
}
