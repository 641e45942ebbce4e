/*
 * Identifies a method by name plus ordered parameter classes for use as a map key. Equality and
 * hash combine both parts, and toString renders the name with parameter class names in
 * parentheses.
 */
package ic.base.reflect

import ic.struct.list.List
import ic.struct.list.ext.concat
import ic.struct.list.ext.copy.convert.copyConvert

class MethodSignature(
	val name: String,
	val argClasses: List<Class<*>>
) {

	override fun equals(other: Any?) : Boolean {
		if (other is MethodSignature) {
			if (other.name != name) return false
			if (other.argClasses != argClasses) return false
			return true
		} else return false
	}

	override fun hashCode(): Int = name.hashCode() + argClasses.hashCode()

	override fun toString(): String = "$name(${argClasses.copyConvert { it.name }.concat(
		", "
	)})"
}
