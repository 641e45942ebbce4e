package ic.ifaces.mutable

import ic.parallel.mutex.Mutex

/**
 * A mutable object holds the mutex that guards its state, so callers can lock it from outside.
 */
interface Mutable {

	val mutex: Mutex

}
