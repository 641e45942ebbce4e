/*
 * Two Identifiable objects are equal whenever their ids are equal, even across subclasses; a null
 * id hashes to 0.
 */
package ic.ifaces.id

abstract class Identifiable<Id> {

	abstract val id: Id

	override fun equals(other: Any?) = if (other is Identifiable<*>) id == other.id else false
	override fun hashCode() = id?.hashCode() ?: 0
}
