/*
 * Two-stage chain whose loaders may return no task. Only the second value reaches onResult,
 * through ChangesOnly.
 */
package ic.design.task.funs.pipe.deprecated

import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.cancelable.Cancelable

fun <First, Second> pipe(
    loadFirst: (callback: (First) -> Unit) -> Cancelable?,
    loadSecond: (First, callback: (Second) -> Unit) -> Cancelable?,
    onResult: (Second) -> Unit
): Cancelable? {
    val update = ChangesOnly(onResult)
    var firstTask: Cancelable? = null
    var secondTask: Cancelable? = null
    firstTask = loadFirst { first ->
        secondTask?.cancel()
        // The earlier second task is cancelled first, so only the latest first value has a running
        // second task.
        secondTask = loadSecond(first) { second ->
            update(second)
        }
    }
    // Null when neither task was kept, so callers have nothing to cancel.
    return if (firstTask == null && secondTask == null) null
    else object: Cancelable {
        override fun cancel() {
            firstTask?.cancel(); firstTask = null
            secondTask?.cancel(); secondTask = null
        }
    }
}
