/*
 * Returns a late-init variable's value, first computing and storing it when it reads as null;
 * Mutable variables do this under their mutex.
 */
package ic.struct.value.ext

import ic.ifaces.mutable.Mutable
import ic.struct.value.lateinit.LateInitVar

inline fun <Value> LateInitVar<Value>.getValueOrSetIfNull(getValueIfNull: () -> Value): Value {
	return when (this) {
		is Mutable -> {
			// The lock covers the null check and the store together.
			mutex.seize()
			try {
				var value = valueOrNull
				if (value == null) {
					value = getValueIfNull()
					this.value = value
				}
				value as Value
			} finally {
				mutex.release()
			}
		}
		else -> {
			var value = valueOrNull
			if (value == null) {
				value = getValueIfNull()
				this.value = value
			}
			value as Value
		}
	}
}
