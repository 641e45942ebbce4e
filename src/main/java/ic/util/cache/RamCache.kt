/*
 * Keeps cache entries in memory in an EphemeralValuesMap whose State values are wrapped as Soft.
 * Each State holds the value, the time it was created and a discarded flag. Setting a key replaces
 * the whole State, which resets the time and clears the flag.
 */
package ic.util.cache

import ic.base.throwables.NotExistsException
import ic.parallel.mutex.Synchronized
import ic.struct.map.ephemeral.EphemeralValuesMap
import ic.struct.value.ephemeral.Soft
import ic.system.funs.currentEpochTimeMs
import ic.util.time.Time

open class RamCache<Key, Value> : Cache<Key, Value>() {


    private val map = object : EphemeralValuesMap<Key & Any, State>() {
        override fun createEphemeralValue(value: State) = Soft(value)
    }


    private inner class State (val value: Value) {
        /**
         * The time is taken when the State is built, so it records the moment implSet stored the
         * value.
         */
        val time = Time(currentEpochTimeMs)
        var isDiscarded = false
    }


    
    @Synchronized
    override fun implGetTimeOrThrow (key: Key): Time {
        return map[key]?.time ?: throw NotExistsException
    }

    /** @throws NotExistsException
      * */
    @Synchronized
    override fun implGetValueOrThrow (key: Key): Value {
        val state = map[key] ?: throw NotExistsException
        return state.value
    }

    @Synchronized
    override fun implSet (key: Key, value: Value) {
        map[key] = State(value)
    }

    @Synchronized
    override fun implEmpty () {
        map.empty()
    }

    @Synchronized
    override fun implRemove (key: Key) {
        // Removing a key is done by assigning null to it.
        map[key] = null
    }

    @Synchronized
    override fun implIsDiscarded (key: Key): Boolean {
        // A missing key reports true, so absent entries count as discarded.
        return map[key]?.isDiscarded ?: true
    }

    @Synchronized
    override fun implDiscard (key: Key) {
        // Discarding a missing key does nothing.
        map[key]?.run { isDiscarded = true }
    }

    @Synchronized
    override fun implDiscardAll () {
        // Only the flag changes, and each entry keeps its original time.
        map.keys doForEach { key -> map[key]!!.isDiscarded = true }
    }


}
