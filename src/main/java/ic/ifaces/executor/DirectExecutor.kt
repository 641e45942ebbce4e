package ic.ifaces.executor

import ic.ifaces.action.Action

/**
 * Runs the action at once in the calling thread; when execute returns the action is done.
 */
object DirectExecutor : Executor {

	override fun execute(action: Action) = null.also { action.run() }

}
