/*
 * Maps an empty set to null and otherwise returns the receiver itself, not a copy.
 */
package ic.struct.set.finite.ext

import ic.struct.collection.ext.count.count
import ic.struct.set.finite.FiniteSet

val <Item> FiniteSet<Item>.orNullIfEmpty: FiniteSet<Item>? get() {
	
	val count = this.count
	
	return if (count == 0L) null else this
	
}
