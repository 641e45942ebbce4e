package ic.ifaces.executor

import ic.ifaces.action.Action
import ic.ifaces.stoppable.Stoppable
import ic.parallel.thread.Thread
import ic.service.ext.startNonBlocking

/**
 * Runs each action on a new thread; the thread is what stops it.
 */
object BackgroundExecutor : Executor {

	override fun execute(action: Action): Stoppable {
		val thread = object : Thread() {
			override fun toDoInBackground() = action.run()
		}
		thread.startNonBlocking()
		return thread
	}

}
