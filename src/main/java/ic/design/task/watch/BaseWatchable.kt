/*
 * Keeps a collection of value callbacks and pushes values to them through notify. watch registers
 * a callback and returns a handle whose cancel removes that same callback.
 */
package ic.design.task.watch

import ic.ifaces.cancelable.Cancelable
import ic.struct.collection.ext.copy.copyToList
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

open class BaseWatchable<Value> : Watchable<Value> {

	private val watchers: EditableSet<(Value) -> Unit> = DefaultEditableSet()

    override fun watch(watcher: (Value) -> Unit): Cancelable {
        watchers.add(watcher)
        return object : Cancelable {
            override fun cancel() {
                watchers.remove(watcher)
            }
        }
    }

    /**
     * Each watcher is called synchronously on the caller's thread, in the copied list's order.
     */
    fun notify(value: Value) {
        // Iterates over a copy, so watchers may cancel themselves while being notified
        val watchersCopy = watchers.copyToList()
        for (index in 0L until watchersCopy.length) {
            watchersCopy.get(index)(value)
        }
    }

}
