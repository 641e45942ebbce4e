/*
 * Lets callbacks subscribe to a signal. watch adds a listener under a shared mutex and returns a
 * Cancelable that removes it. Trigger.run invokes the current listeners.
 */
package ic.util.event

import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.parallel.mutex.Mutex

/**
 * The private constructor means only the nested Trigger can subclass Event.
 */
abstract class Event private constructor () {

	protected val mutex = Mutex()
	/**
	 * A set, so adding the same lambda instance twice stores it once.
	 */
	protected val listeners: MutableSet<() -> Unit> = HashSet()

	fun watch(listener: () -> Unit): Cancelable {
		mutex.seize()
		try {
			listeners.add(listener)
		}
		finally {
			mutex.release()
		}
		return object : Cancelable {
			override fun cancel() {
				mutex.seize()
				try {
					this@Event.listeners.remove(listener)
				}
				finally {
					mutex.release()
				}
			}
		}
	}

	class Trigger : Event(), Action {
		override fun run() {
			mutex.seize()
			try {
				// Loops over an array copy of the set, and the listeners run while the mutex is
				// held.
				for (listener in listeners.toTypedArray()) {
					listener.invoke()
				}
			}
			finally {
				mutex.release()
			}
		}
	}

}
