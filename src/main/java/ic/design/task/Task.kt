package ic.design.task

import ic.ifaces.cancelable.Cancelable

/**
 * A started piece of work that can be canceled.
 */
interface Task : Cancelable {

	/**
	 * A task is taken to run until it is canceled; tasks that know better say so.
	 */
	val isRunning: Boolean get() = true

}
