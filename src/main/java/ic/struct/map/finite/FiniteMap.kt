/*
 * A map that also reports a count and exposes its keys as a finite set.
 */
package ic.struct.map.finite

import ic.ifaces.hascount.HasCount
import ic.struct.map.incomplete.IncompleteMap
import ic.struct.set.finite.FiniteSet

interface FiniteMap<in Key, out Value>:
	IncompleteMap<Key, Value>,
	HasCount
{

	companion object
	
	val keys: FiniteSet<@UnsafeVariance Key>
	
}
