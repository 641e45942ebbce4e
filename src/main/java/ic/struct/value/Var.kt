/*
 * Adds a writable value; setValueIfNull writes only over null, and when the object is Mutable it
 * holds its mutex so the check and the write happen together.
 */
package ic.struct.value

import ic.ifaces.mutable.Mutable

interface Var<Value> : Val<Value> {

	override var value: Value

	fun setValueIfNull (value: Value) {
		if (this is Mutable) {
			val mutex = this.mutex
			mutex.seize()
			try {
				if (this.value == null) {
					this.value = value
				}
			} finally {
				mutex.release()
			}
		} else {
			if (this.value == null) {
				this.value = value
			}
		}
	}

}
