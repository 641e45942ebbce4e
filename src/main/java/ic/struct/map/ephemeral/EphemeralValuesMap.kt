/*
 * Keeps an editable map whose values are stored inside Ephemeral wrappers made by the subclass, so
 * an entry whose wrapped value becomes null reads as absent. Each access first calls
 * cleanUpIfNeeded, which removes such entries at most once per interval.
 */
package ic.struct.map.ephemeral

import ic.struct.collection.ext.count.count
import ic.struct.map.editable.BaseEditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet
import ic.struct.value.Val
import ic.struct.value.ephemeral.Ephemeral
import ic.system.funs.currentEpochTimeMs

abstract class EphemeralValuesMap<Key : Any, Value : Any> : BaseEditableMap<Key, Value>() {

    private val map = DefaultEditableMap<Key, Val<Value?>>()

    private var lastCleanUpTimeEpochMs = currentEpochTimeMs

    override fun get(key: Key?): Value? {
        cleanUpIfNeeded()
        return map[key]?.value
    }

    override fun set(key: Key?, value: Value?) {
        cleanUpIfNeeded()
        // A null value stores null and so removes the key; any other value is wrapped before
        // storing.
        map[key] = value?.let { createEphemeralValue(it) }
    }

    override val keys: FiniteSet<Key>
        get() {

            val set = DefaultEditableSet<Key>()

            cleanUpIfNeeded()

            // Entries whose wrapped value is already null are left out even before cleanup removes
            // them.
            map.keys.doForEach { key ->
                map[key]!!.let { valueWrapper ->
                    if (valueWrapper.value != null) {
                        set.addIfNotExists(key)
                    }
                }
            }

            return set
        }

    override val count: Long
        get() {
            // Derived from keys, so each call rebuilds the whole live key set.
            return keys.count
        }

    override fun empty() {
        map.empty()
        // Resetting the timer postpones the next cleanup by a full interval, since the map has
        // nothing to purge.
        lastCleanUpTimeEpochMs = currentEpochTimeMs
    }

    protected abstract fun createEphemeralValue(value: Value): Ephemeral<Value>

    // Drops entries whose values were collected, at most once every 4 minutes
    private fun cleanUpIfNeeded() {
        if ((currentEpochTimeMs - lastCleanUpTimeEpochMs) >= 240000L) {
            map.keys.doForEach { key ->
                map[key]!!.let { valueWrapper ->
                    if (valueWrapper.value == null) {
                        map[key] = null
                    }
                }
            }
            lastCleanUpTimeEpochMs = currentEpochTimeMs
        }
    }

}
