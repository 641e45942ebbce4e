/*
 * Wraps an action so that a between step runs before every call except the first. A mutex held for
 * the whole call guards the first-call flag and both steps. Three calls give action, then between
 * and action, then between and action.
 */
package ic.ifaces.action.action1.between

import ic.ifaces.action.action1.Action1
import ic.parallel.mutex.Mutex

abstract class BetweenAction1<Arg>: Action1<Arg> {

	protected abstract fun runInBetween()
	protected abstract fun implementRun(arg: Arg)

	override fun run (arg: Arg) { mutex.seize() ; try {
		if (toCallDoInBetween) {
			runInBetween()
		} else {
			toCallDoInBetween = true
		}
		implementRun(arg)
	} finally { mutex.release() }}

	/**
	 * Starts false and is set true on the first run; after that it never goes back.
	 */
	private var toCallDoInBetween = false
	private val mutex = Mutex()
}
