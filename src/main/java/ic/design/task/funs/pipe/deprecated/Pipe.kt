/*
 * Runs a second loader for each value from a first loader and passes the second results to
 * callback through ChangesOnly. Each new first value cancels the running second task before
 * starting another.
 */
package ic.design.task.funs.pipe.deprecated

import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.cancelable.Cancelable

fun <First, Second> pipe(
    loadFirst: (callback: (First) -> Unit) -> Cancelable,
    loadSecond: (First, callback: (Second) -> Unit) -> Cancelable,
    callback: (Second) -> Unit
): Cancelable {
    val update = ChangesOnly(callback)
    var firstTask: Cancelable? = null
    var secondTask: Cancelable? = null
    firstTask = loadFirst { first ->
        secondTask?.cancel()
        secondTask = loadSecond(first) { second ->
            update(second)
        }
    }
    // Always returns a Cancelable, even if both loaders returned nothing to track.
    return object: Cancelable {
        override fun cancel() {
            firstTask?.cancel(); firstTask = null
            secondTask?.cancel(); secondTask = null
        }
    }
}
