/*
 * Returns a Long variable's current value and stores that value plus one, under the variable's
 * mutex when it is Mutable.
 */
package ic.struct.value.ext

import ic.ifaces.mutable.Mutable
import ic.struct.value.Var

fun Var<Long>.postIncrement(): Long {
	return when (this) {
		is Mutable -> {
			mutex.seize()
			try {
				val value = value
				this.value = value + 1
				value
			} finally {
				mutex.release()
			}
		}
		else -> {
			val value = value
			this.value = value + 1
			value
		}
	}
}
