/*
 * Runs the same single scan as findMinOrThrowEmpty but returns only the winning key; findMinKey
 * maps the EmptyException of an empty map to a RuntimeException.
 */
package ic.struct.map.finite.ext.reduce.minmax

import ic.struct.collection.ext.foreach.forEach
import ic.base.throwables.EmptyException
import ic.struct.map.finite.FiniteMap

@Throws(EmptyException::class)
inline fun <Key, Value> FiniteMap<Key, Value>.findMinKeyOrThrowEmpty(
        crossinline compare: CompareLambda<Key, Value>
) : Key {
    var isAtLeastOne = false
    var minKey  : Key? = null
    var minValue: Value? = null
    
    keys.forEach { key ->
        val value = get(key)!!
        
        // The flag, not a null check on minKey, marks the seed, because Key may be a nullable type
        // and a null key is a valid minimum.
        if (!isAtLeastOne) {
            minKey   = key
            minValue = value
            isAtLeastOne = true
        } else {
            // A tie keeps the key visited first.
            if (compare.invoke(key, value, minKey as Key, minValue as Value) < 0) {
                minKey   = key
                minValue = value
            }
        }
    }
    
    if (!isAtLeastOne) throw EmptyException
    else return minKey as Key
}
inline fun <Key, Value> FiniteMap<Key, Value>.findMinKey(
        crossinline compare: CompareLambda<Key, Value>
) : Key {
    try {
        return findMinKeyOrThrowEmpty(compare)
    } catch (e: EmptyException) {
        throw RuntimeException()
    }
}
