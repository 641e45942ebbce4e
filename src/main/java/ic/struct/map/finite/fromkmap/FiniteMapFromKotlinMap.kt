/*
 * Adapts a Kotlin Map to FiniteMap: subclasses supply kotlinMap, and get, keys and count read from
 * it on each access.
 */
package ic.struct.map.finite.fromkmap

import ic.struct.map.finite.BaseFiniteMap
import ic.struct.set.finite.FiniteSet
import ic.struct.set.finite.fromkset.FiniteSetFromKotlinSet

abstract class FiniteMapFromKotlinMap <Key, Value>: BaseFiniteMap<Key, Value>() {
    
    
    protected abstract val kotlinMap: Map<Key, Value>
    
    
    override fun get(key: Key): Value? {
        return kotlinMap[key]
    }

    /**
     * Builds a fresh FiniteSetFromKotlinSet wrapper on every read of keys.
     */
    override val keys: FiniteSet<Key> get() {
        return FiniteSetFromKotlinSet(kotlinMap.keys)
    }

    override val count: Long get() {
        return kotlinMap.size.toLong()
    }
}
