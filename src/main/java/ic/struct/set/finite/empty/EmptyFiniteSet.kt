/*
 * Singleton set over Any? whose count is zero, whose iteration visits nothing, and which contains
 * no item.
 */
package ic.struct.set.finite.empty

import ic.ifaces.hascount.HasCount
import ic.struct.set.finite.BaseFiniteSet

object EmptyFiniteSet : BaseFiniteSet<Any?>(), HasCount {
	
	override val count get() = 0L
	
	override fun doForEach(action: (Any?) -> Unit) {}
	
	override fun contains(item: Any?) = false
	
}
