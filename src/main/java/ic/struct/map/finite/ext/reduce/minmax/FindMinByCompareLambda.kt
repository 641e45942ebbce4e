/*
 * Finds the map entry that the compare lambda ranks lowest by walking every key once; an empty map
 * raises EmptyException, which findMin turns into a plain RuntimeException.
 */
package ic.struct.map.finite.ext.reduce.minmax

import ic.struct.collection.ext.foreach.forEach
import ic.base.throwables.EmptyException
import ic.struct.map.finite.FiniteMap

@Throws(EmptyException::class)
inline fun <Key, Value> FiniteMap<Key, Value>.findMinOrThrowEmpty(
        crossinline compare: CompareLambda<Key, Value>
) : Pair<Key, Value> {
    var isAtLeastOne = false
    var minKey  : Key? = null
    var minValue: Value? = null
    
    keys.forEach { key ->
        val value = get(key)!!
        
        if (!isAtLeastOne) {
            minKey   = key
            minValue = value
            isAtLeastOne = true
        } else {
            // Only a strictly negative result replaces the minimum, so ties keep the earlier key:
            // values 3, 1, 1 compared by value end on the first 1.
            if (compare.invoke(key, value, minKey as Key, minValue as Value) < 0) {
                minKey   = key
                minValue = value
            }
        }
    }
    
    if (!isAtLeastOne) throw EmptyException
    else return Pair(minKey as Key, minValue as Value)
}
inline fun <Key, Value> FiniteMap<Key, Value>.findMin(
        crossinline compare: CompareLambda<Key, Value>
) : Pair<Key, Value> {
    try {
        return findMinOrThrowEmpty(compare)
    } catch (e: EmptyException) {
        throw RuntimeException()
    }
}
