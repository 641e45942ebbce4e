/*
 * Maps engine operations onto JVM threads, and turns thread interruption into StopThread so sleeps
 * and stop checks end a stopped thread.
 */
package ic.parallel.impl

import ic.parallel.mutex.JvmMutex
import ic.parallel.thread.Thread
import ic.parallel.thread.impl.JvmThreadImplementation
import ic.parallel.thread.impl.StopThread
import ic.parallel.thread.impl.ThreadImplementation

abstract class JvmParallelEngine: ParallelEngine {

	override fun createThreadImplementation(thread: Thread): ThreadImplementation = JvmThreadImplementation(thread)

	override fun sleep(durationMs: Long) {
		// A zero or negative duration only yields, then checks the interrupt flag;
		// Thread.interrupted also clears that flag.
		if (durationMs > 0) {
			try {
				java.lang.Thread.sleep(durationMs)
			} catch (e: InterruptedException) {
				throw StopThread
			}
		} else {
			java.lang.Thread.yield()
			if (java.lang.Thread.interrupted()) throw StopThread
		}
	}

	override fun createMutex() = JvmMutex()

	override fun canBeStoppedHere() {
		if (java.lang.Thread.interrupted()) throw StopThread
	}
}
