/*
 * Chains three loads: a first value starts a second load, and each second value starts a third
 * load built from both values. The third load's values go to the watcher through ChangesOnly. Each
 * new upstream value cancels the stale downstream loads, and the returned handle cancels all
 * three.
 */
package ic.design.task.funs.pipe

import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.cancelable.Cancelable

inline fun <reified First : Any, reified Second : Any, reified Third : Any> pipe (
		crossinline loadFirst: Load<First>,
		crossinline loadSecond: First.() -> Load<Second>,
		crossinline loadThird: (First, Second) -> Load<Third>
) : Load<Third> = { watcher ->

	val watcher = ChangesOnly(watcher)

	var secondTask: Cancelable? = null
	var thirdTask: Cancelable? = null

	var firstTask = loadFirst { first ->

		thirdTask?.cancel()
		// This is cleared so that a third load built from an outdated first value cannot outlive
		// it.
		thirdTask = null
		secondTask?.cancel()

		secondTask = first.loadSecond().invoke { second ->

			thirdTask?.cancel()

			// Each second value replaces the previous third load.
			thirdTask = loadThird(first, second)(watcher::invoke)
		}
	}

	if (firstTask == null && secondTask == null && thirdTask == null) {
		// Null only if no stage left a running task.
		null
	} else {
		object : Cancelable {
			override fun cancel() {
				firstTask?.cancel()
				firstTask = null
				secondTask?.cancel()
				secondTask = null
				thirdTask?.cancel()
				thirdTask = null
			}
		}
	}
}
