package ic.ifaces.executor

import ic.ifaces.action.Action
import ic.ifaces.stoppable.Stoppable

interface Executor {

	/**
	 * Returns what stops the action, or null when there is nothing left to stop.
	 */
	fun execute(action: Action): Stoppable?

}
