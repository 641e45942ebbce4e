package ic.struct.map.finite.empty

import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.finite.empty.EmptyFiniteSet

/**
 * Shared empty map; obtain it with concrete types through [ic.struct.map.finite.ext.Empty].
 */
object EmptyFiniteMap: BaseFiniteMap<Any?, Any>() {
	
	/**
	 * Typed Any, Any so that one instance can be cast to any type arguments; it has no keys, count
	 * 0, and every get returns null.
	 */
	override val keys get() = EmptyFiniteSet
	
	override fun get(key: Any?) = null
	
	override val count get() = 0L

}
