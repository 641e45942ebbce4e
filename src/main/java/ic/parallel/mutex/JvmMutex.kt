package ic.parallel.mutex

import java.util.concurrent.locks.ReentrantLock

/**
 * Backed by a ReentrantLock, so the thread that holds it may seize it again.
 */
class JvmMutex : Mutex {

	private val lock = ReentrantLock()

	override fun seize() = lock.lock()

	override fun release() = lock.unlock()

}
