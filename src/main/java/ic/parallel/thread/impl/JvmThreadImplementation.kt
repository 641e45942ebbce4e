/*
 * Backs a library Thread with a JVM thread that runs its work and treats interruption or
 * StopThread as a quiet end.
 */
package ic.parallel.thread.impl

internal class JvmThreadImplementation(thread: ic.parallel.thread.Thread) : ThreadImplementation(thread) {

	private val javaThread = Thread {
		try {
			thread.runBlocking()
		} catch (e: InterruptedException) {
		} catch (e: StopThread) {}
	}

	override fun isCurrentThread() = Thread.currentThread() == javaThread

	override fun startNonBlocking() { javaThread.start() }

	override fun stopNonBlocking() {
		if (!javaThread.isAlive) return
		javaThread.interrupt()
	}

	override fun waitFor() {
		try {
			// An interrupt while waiting is rethrown as StopThread, so the waiting thread stops as
			// well.
			javaThread.join(Long.MAX_VALUE)
		} catch (e: InterruptedException) {
			throw StopThread
		}
	}
}
