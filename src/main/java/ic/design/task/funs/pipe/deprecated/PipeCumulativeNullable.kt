/*
 * Two-stage chain where onResult receives both the first value and the second value derived from
 * it, through the two-argument ChangesOnly.
 */
package ic.design.task.funs.pipe.deprecated

import ic.funs.effect.effect2.ChangesOnly
import ic.ifaces.cancelable.Cancelable

fun <First, Second> pipe(
    loadFirst: (callback: (First) -> Unit) -> Cancelable?,
    loadSecond: (First, callback: (Second) -> Unit) -> Cancelable?,
    onResult: (first: First, second: Second) -> Unit
): Cancelable? {
    val thisWatcher = ChangesOnly(onResult)
    var firstTask: Cancelable? = null
    var secondTask: Cancelable? = null
    firstTask = loadFirst { first ->
        secondTask?.cancel()
        // The callback captures the first value, so each result is paired with the first value
        // that produced it.
        secondTask = loadSecond(first) { second ->
            thisWatcher(first, second)
        }
    }
    // Null when neither loader kept a task, for example when both completed synchronously.
    return if (firstTask == null && secondTask == null) null
    else object : Cancelable {
        override fun cancel() {
            firstTask?.cancel(); firstTask = null
            secondTask?.cancel(); secondTask = null
        }
    }
}
