/*
 * Runs action with the receiver as this while holding the receiver's mutex, and returns its
 * result.
 */
package ic.ifaces.mutable.ext

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.synchronized

inline fun <Receiver: Mutable, Result> Receiver.runSynchronized (action: Receiver.() -> Result): Result {

	return mutex.synchronized { action() }
}
