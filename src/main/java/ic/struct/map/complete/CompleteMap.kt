package ic.struct.map.complete

import ic.struct.map.Map
import ic.struct.set.Set

/**
 * A map that has a value for every key.
 */
interface CompleteMap<in Key: Any, out Value: Any> : Map<Key, Value> {

	override val keys: Set<@UnsafeVariance Key> get() = Set.Universe()

}
