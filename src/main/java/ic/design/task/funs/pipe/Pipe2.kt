/*
 * Chains two loads: each value from the first load starts a second load built from it, and that
 * load's values go to the watcher through ChangesOnly. The returned handle cancels both stages.
 */
package ic.design.task.funs.pipe

import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.cancelable.Cancelable

inline fun <reified First : Any, reified Second : Any> pipe (
		crossinline loadFirst: Load<First>,
		crossinline loadSecond: First.() -> Load<Second>
) : Load<Second> = { watcher ->
	
	val watcher = ChangesOnly(watcher)
	var secondTask: Cancelable? = null

	var firstTask = loadFirst {
		// Only the load for the latest first value may feed the watcher.
		secondTask?.cancel()
		secondTask = it.loadSecond().invoke {
			watcher(it)
		}
	}

	if (firstTask == null && secondTask == null) {
		// Null only if neither stage left a running task.
		null
	} else {
		object : Cancelable {
			override fun cancel() {
				firstTask?.cancel()
				firstTask = null
				secondTask?.cancel()
				secondTask = null
			}
		}
	}
}
