package ic.ifaces.mutable.ext

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.synchronized

@Suppress("NOTHING_TO_INLINE")
inline fun <Lock: Mutable, Result> Lock.synchronized_ (block: () -> Result): Result {

	return mutex.synchronized(block)
}

/**
 * Runs [block] under the receiver's mutex if the receiver is [Mutable], otherwise runs it directly.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <Lock: Any, Result> Lock?.synchronizedIfMutable (block: () -> Result): Result {

	// A null receiver is not Mutable, so block runs without locking.
	return if (this is Mutable) {

		mutex.synchronized(block)

	}

	else {

		block()

	}
}
