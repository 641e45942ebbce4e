/*
 * Invoking a Watchable as a function just calls watch with that watcher.
 */
package ic.design.task.watch

import ic.ifaces.cancelable.Cancelable

interface Watchable<Value> : ((Value) -> Unit) -> Cancelable {
	override fun invoke(watcher: (Value) -> Unit) = watch(watcher)
	fun watch(watcher: (Value) -> Unit): Cancelable
}
