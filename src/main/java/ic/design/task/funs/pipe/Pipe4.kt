/*
 * Chains four loaders into one Load that delivers the fourth result. Each stage starts when the
 * previous stage delivers a value and receives all earlier values. The final value goes to the
 * watcher through ChangesOnly. The running tasks live in local variables shared by the nested
 * callbacks, so a new upstream value can cancel and restart the stages below it. The returned
 * Cancelable stops all four stages.
 */
package ic.design.task.funs.pipe

import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.cancelable.Cancelable

fun <
    First, Second, Third, Fourth
> pipe(
    loadFirst: Load<First>,
    loadSecond: (First) -> Load<Second>,
    loadThird: (First, Second) -> Load<Third>,
    loadFourth: (First, Second, Third) -> Load<Fourth>
): Load<Fourth> {
    return { watcher ->
        val updateOnlyChanging = ChangesOnly(watcher)
        var firstTask: Cancelable? = null
        var secondTask: Cancelable? = null
        var thirdTask: Cancelable? = null
        var fourthTask: Cancelable? = null
        // Every new upstream value cancels the tasks that depend on it and restarts the next stage
        firstTask = loadFirst { first ->
            thirdTask?.cancel(); thirdTask = null
            fourthTask?.cancel(); fourthTask = null
            secondTask?.cancel()
            // secondTask is cancelled but not set to null, because the next line replaces it.
            secondTask = loadSecond(first).invoke { second ->
                fourthTask?.cancel(); fourthTask = null
                thirdTask?.cancel()
                thirdTask = loadThird(first, second).invoke { third ->
                    fourthTask?.cancel()
                    fourthTask = loadFourth(first, second, third).invoke { fourth ->
                        updateOnlyChanging(fourth)
                    }
                }
            }
        }
        // If every loader finished synchronously and none returned a task, there is nothing to
        // cancel, so the Load yields null.
        if (
            firstTask == null &&
            secondTask == null &&
            thirdTask == null &&
            fourthTask == null
        ){
            null
        } else object: Cancelable {
            override fun cancel() {
                // Each reference is set to null after it is cancelled, so a second call to cancel
                // does nothing more.
                firstTask?.cancel(); firstTask = null
                secondTask?.cancel(); secondTask = null
                thirdTask?.cancel(); thirdTask = null
                fourthTask?.cancel(); fourthTask = null
            }
        }
    }
}
