package ic.struct.map.union

import ic.struct.collection.Collection
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.Map

/**
 * The maps are checked in the order they are passed.
 */
fun <Key, Value> UnionMap (
    vararg sourceMaps : Map<Key, out Value>
) = UnionMap(ListFromArray(sourceMaps, true))


fun <Key, Value> UnionMap (
    sourceMaps : Collection<Map<Key, out Value>>
) = object : UnionMap<Key, Value>() {
    // Stored as given and read again on every lookup.
    override val sourceMaps : Collection<Map<Key, out Value>> = sourceMaps
}
