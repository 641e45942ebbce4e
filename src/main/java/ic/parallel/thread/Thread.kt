package ic.parallel.thread

import ic.base.platform.AndroidBasePlatform
import ic.parallel.thread.impl.ThreadImplementation
import ic.service.nonblockingstart.NonBlockingStartService

abstract class Thread : NonBlockingStartService(false) {

	private val implementation : ThreadImplementation = AndroidBasePlatform.getParallelEngine().createThreadImplementation(this)

	protected abstract fun toDoInBackground()

	/**
	 * Runs in current thread, then notifies about finish.
	 */
	internal fun runBlocking() {
		// notifyFinished sits in finally, so finishing is reported even when the work throws.
		try { toDoInBackground() } finally { notifyFinished() }
	}

	fun isCurrentThread() = implementation.isCurrentThread()

	override fun implementStartNonBlocking() { implementation.startNonBlocking() }

	override fun implementStopNonBlocking() { implementation.stopNonBlocking() }

	override fun implementWaitFor() { implementation.waitFor() }
}
