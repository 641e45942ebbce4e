/*
 * Keeps an editable map whose non-null keys are stored inside Ephemeral wrappers made by the
 * subclass, so an entry whose wrapped key becomes null stops matching lookups and is skipped by
 * iteration. The null key lives apart in nullValue. Every read and write first calls
 * cleanUpIfNeeded, which purges dead wrappers at most once per interval, timed from construction.
 */
package ic.struct.map.ephemeral

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.ifaces.hascount.HasCount
import ic.struct.map.editable.BaseEditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.editable.default_.ext.findKeyOrNull
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet
import ic.struct.value.ephemeral.Ephemeral
import ic.system.funs.currentEpochTimeMs

abstract class EphemeralKeysMap<Key : Any, Value : Any> : BaseEditableMap<Key?, Value>(), HasCount {

    /**
     * Value for the null key, kept outside map because createEphemeralKey takes only non-null
     * keys; null here means no entry.
     */
    private var nullValue: Value? = null

    private val map = DefaultEditableMap<Ephemeral<Any?>, Value>()

    private var lastCleanUpTimeEpochMs = currentEpochTimeMs

    override fun get(key: Key?): Value? {
        cleanUpIfNeeded()
        if (key == null) {
            return nullValue
        } else {
            // Candidates are narrowed by the key's hash code, then matched by equality against
            // each wrapper's current value, so a collected wrapper never matches.
            val hashCode = key.hashCode()
            return map.findKeyOrNull(hashCode) { it.value == key }?.let { map[it] }
        }
    }

    override fun set(key: Key?, value: Value?) {
        cleanUpIfNeeded()
        if (key == null) {
            nullValue = value
        } else {
            val hashCode = key.hashCode()
            val ephemeral = map.findKeyOrNull(hashCode) { it.value == key }
            // An unknown key with a null value stores nothing; otherwise a new wrapper is created
            // for the key.
            if (ephemeral == null) {
                value?.let {
                    map[createEphemeralKey(key)] = it
                }
            } else {
                // The existing wrapper is reused, so a null value clears the entry the same way
                // cleanup does.
                map[ephemeral] = value
            }
        }
    }

    private fun implementForEach(action: (Key?, Value) -> Unit) {

        cleanUpIfNeeded()

        nullValue?.let { action(null, it) }

        map.keys.breakableForEach(
            object : Action1<Ephemeral<Any?>> {
                override fun run(ephemeralKey: Ephemeral<Any?>) {
                    val value = map[ephemeralKey]!!
                    // Wrappers whose key is already gone are skipped rather than reported as null
                    // keys.
                    ephemeralKey.value?.let { key ->

                        @Suppress("UNCHECKED_CAST")
                        action(key as Key, value)

                    }
                }
            },
            DoNothing
        )

    }

    override val keys: FiniteSet<Key?>
        get() {

            val set = DefaultEditableSet<Key?>()

            implementForEach { key, _ -> set.add(key) }

            return set
        }

    override val count: Long
        get() {
            cleanUpIfNeeded()
            // map.count still includes wrappers collected since the last cleanup, so this can
            // exceed the number of keys iteration yields.
            return map.count + (if (nullValue == null) 0 else 1)
        }

    override fun empty() {
        nullValue = null
        map.empty()
    }

    protected abstract fun createEphemeralKey(key: Key): Ephemeral<Any?>

    // Drops entries whose keys were collected, at most once every 4 minutes
    private fun cleanUpIfNeeded() {
        if ((currentEpochTimeMs - lastCleanUpTimeEpochMs) >= 240000L) {
            map.keys.breakableForEach(
                object : Action1<Ephemeral<Any?>> {
                    override fun run(ephemeral: Ephemeral<Any?>) {
                        if (ephemeral.value == null) {
                            map[ephemeral] = null
                        }
                    }
                },
                DoNothing
            )
            lastCleanUpTimeEpochMs = currentEpochTimeMs
        }
    }

}
