/*
 * Builds a UnionMap from a vararg array or from a Collection; the array form wraps the array in a
 * list and hands it to the collection form.
 */
package ic.struct.map.union

import ic.struct.collection.Collection
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.Map

fun <Key: Any, Value: Any> UnionMap (
    vararg sourceMaps : Map<Key, out Value>
) = UnionMap(ListFromArray(sourceMaps, true))


fun <Key: Any, Value: Any> UnionMap (
    sourceMaps : Collection<Map<Key, out Value>>
) = object : UnionMap<Key, Value>() {
    override val sourceMaps : Collection<Map<Key, out Value>> = sourceMaps
}
