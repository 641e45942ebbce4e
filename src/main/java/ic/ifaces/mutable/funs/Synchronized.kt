/*
 * Runs a block while holding the mutexes of whichever arguments are Mutable; when both are, the
 * first argument is locked before the second.
 */
package ic.ifaces.mutable.funs

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.synchronized

@Suppress("NOTHING_TO_INLINE", "FunctionName")
inline fun <Result> synchronized_ (a: Mutable, b: Mutable, block: () -> Result): Result {

	// Takes a's mutex, then b's inside it, so the block runs with both held.
	return a.mutex.synchronized {

		b.mutex.synchronized(block)

	}

}

@Suppress("NOTHING_TO_INLINE")
inline fun <Result> synchronizedIfMutable (a: Any, b: Any, block: () -> Result): Result {

	// There are four cases: both arguments are Mutable, only a is, only b is, or neither is; a
	// non-Mutable argument adds no lock.
	return when (a) {

		is Mutable -> when (b) {

			is Mutable -> a.mutex.synchronized { b.mutex.synchronized(block) }

			else -> a.mutex.synchronized(block)

		}

		else -> when (b) {

			is Mutable -> b.mutex.synchronized(block)

			else -> block()

		}

	}

}

@Suppress("NOTHING_TO_INLINE")
inline fun <Result> synchronizedIfMutable (a: Any, block: () -> Result): Result {

	// With one argument, the block runs directly unless a is Mutable.
	return if (a is Mutable) {

		a.mutex.synchronized(block)

	}

	else {

		block()

	}

}
