/*
 * Hands out one pooled value per key and reuses released values before generating new ones. A key
 * keeps its value until recycle finds that key unused. Subclasses supply generateValue and can
 * hook into seize, release and close.
 */
package ic.util.recycler

import ic.base.throwables.EmptyException
import ic.ifaces.getter.getter1.Getter1
import ic.ifaces.lifecycle.closeable.Closeable
import ic.struct.collection.ext.count.count
import ic.struct.collection.ext.foreach.forEach
import ic.struct.collection.ext.reduce.anyOrThrow
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

abstract class Recycler <Key, Value: Any> : Getter1<Value, Key>, Closeable {


    private val usedValues: EditableMap<Key, Value> = DefaultEditableMap<Key, Value>()
    private val unusedValues: EditableSet<Value> = DefaultEditableSet<Value>()

    override fun get (key: Key): Value {
        // A key that already holds a value gets that same value back without another onSeize call.
        // Otherwise a pooled value is taken if one exists, or generateValue creates one.
        return usedValues.get(key) ?: run {
            if (unusedValues.count == 0L) {
                val value = generateValue()
                usedValues.set(key, value)
                onSeize(key, value)
                value
            } else {
                val value = try {
                    unusedValues.anyOrThrow
                } catch (e: EmptyException) {
                    throw RuntimeException()
                }
                unusedValues.remove(value)
                usedValues.set(key, value)
                onSeize(key, value)
                value
            }
        }
    }

    val used get() = (usedValues as FiniteMap<Key ,Value>)

    protected abstract fun generateValue (): Value

    protected open fun onSeize (key: Key, value: Value) {}
    protected open fun onRelease (value: Value) {}
    protected open fun onClose (value: Value) {}

    /**
     * Every key the predicate reports unused loses its value to the pool. onRelease runs after the
     * map entry is cleared and before the value joins unusedValues.
     */
    fun recycle (isInUse: (key: Key) -> Boolean) {

        usedValues.keys.forEach { key ->
            if (!isInUse(key)) {
                val value = usedValues.get(key)!!
                usedValues[key] = null
                onRelease(value)
                unusedValues.add(value)
            }
        }

    }

    fun recycleAll () {
        recycle { false }
    }

    /**
     * Values still in use get onRelease and then onClose, while pooled values get only onClose.
     * Both collections end up empty.
     */
    override fun close () {
        usedValues.keys.forEach { key -> this@Recycler.usedValues.get(key).let {
            onRelease(it!!)
            onClose(it)
        } }
        usedValues.empty()
        unusedValues.forEach { onClose(it) }
        unusedValues.empty()
    }

}
