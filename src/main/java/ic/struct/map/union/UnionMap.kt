/*
 * Presents several maps as one without copying: keys unions the source maps' key sets and get asks
 * them in turn, both reading sourceMaps on each use.
 */
package ic.struct.map.union

import ic.base.escape.breakable.Break
import ic.ifaces.action.action1.Action1
import ic.struct.collection.Collection
import ic.struct.map.Map
import ic.struct.set.Set
import ic.struct.set.union.UnionSet

@Suppress("LeakingThis")
abstract class UnionMap<Key: Any, Value: Any>  : Map<Key, Value> {


    /**
     * Built before a subclass assigns sourceMaps, which works because sourceMaps is read only when
     * the key sets are iterated.
     */
    override val keys : UnionSet<Key> = object : UnionSet<Key>() {
        // Key sets of the source maps
        override val sourceSets : Collection<Set<Key>> = object : Collection<Set<Key>> {
            override fun doForEach (action: (Set<Key>) -> Unit) = sourceMaps.doForEach { map -> action(map.keys) }
            override fun breakableForEach (action: Action1<Set<Key>>, onBreak: () -> Unit) {
                sourceMaps.breakableForEach(onBreak) { map ->
                    action.run(map.keys)
                }
            }
        }
    }


    override fun get (
        key : Key
    ) : Value {
        var result : Value? = null
        // The first map in iteration order that gives a non-null value wins, so earlier maps
        // shadow later ones; throwing Break ends the loop.
        sourceMaps.breakableForEach { map ->
            result = map[key]
            if (result != null) throw Break
        }
        return result!!
    }


    protected abstract val sourceMaps : Collection<Map<Key, out Value>>


}
