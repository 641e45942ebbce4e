/*
 * Two-argument form of the between wrapper: every call after the first runs runInBetween before
 * implementRun, with the lock held throughout so the flag check and both steps stay together.
 */
package ic.ifaces.action.between

import ic.ifaces.action.Action2
import ic.parallel.mutex.Mutex

abstract class BetweenAction2<Arg1, Arg2>: Action2<Arg1, Arg2> {

	protected abstract fun runInBetween()
	protected abstract fun implementRun(arg1: Arg1, arg2: Arg2)

	override fun run (arg1: Arg1, arg2: Arg2) { lock.seize() ; try {
		if (toCallDoInBetween) {
			runInBetween()
		} else {
			// The first call only sets the flag, so a single call never triggers the between step.
			toCallDoInBetween = true
		}
		implementRun(arg1, arg2)
	} finally { lock.release() }}

	private var toCallDoInBetween = false
	private val lock = Mutex()
}
