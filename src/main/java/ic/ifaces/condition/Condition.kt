/*
 * Represents a boolean read through a property, with constant False and True implementations.
 */
package ic.ifaces.condition

interface Condition {

	val booleanValue: Boolean

	class False : Condition {

		override val booleanValue: Boolean
			get() { return false }
	}

	class True : Condition {

		override val booleanValue: Boolean
			get() { return true }
	}
}
