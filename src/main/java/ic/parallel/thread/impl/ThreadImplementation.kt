package ic.parallel.thread.impl

/**
 * The platform's thread behind an ic Thread; it runs the thread's runBlocking.
 */
abstract class ThreadImplementation(protected val thread: ic.parallel.thread.Thread) {

	abstract fun isCurrentThread(): Boolean

	abstract fun startNonBlocking()

	abstract fun stopNonBlocking()

	abstract fun waitFor()

}
