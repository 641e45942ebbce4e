/*
 * Stores a value that is assigned later. Every read and write holds the same mutex, so the flag
 * and the stored value are always seen together, and writing sets both at once.
 */
package ic.struct.value.atomic

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.value.lateinit.LateInitVar

@Suppress("UNCHECKED_CAST")
class AtomicLateInitVar<Value : Any> : LateInitVar<Value>, Mutable {

	private var isInitialized = false
	private var valueField: Value? = null

	override val mutex = Mutex()

	override val valueOrNull: Value?
		get() {
			mutex.seize()
			return try {
				if (isInitialized) {
					valueField as Value
				} else {
					null
				}
			} finally {
				mutex.release()
			}
		}

	override var value: Value
		get() {
			mutex.seize()
			return try {
				if (isInitialized) {
					valueField as Value
				} else {
					// Reading value before the first assignment throws, while valueOrNull returns
					// null in the same state.
					throw RuntimeException()
				}
			} finally {
				mutex.release()
			}
		}
		set(value) {
			mutex.seize()
			try {
				valueField = value
				isInitialized = true
			} finally {
				mutex.release()
			}
		}

}
