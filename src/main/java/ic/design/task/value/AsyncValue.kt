/*
 * Declares a watchable value that can be set, cleared, re-sent to watchers or reloaded.
 */
package ic.design.task.value

import ic.ifaces.cancelable.Cancelable
import ic.parallel.annotations.UiThread

interface AsyncValue<Value> {

	@UiThread
	fun watch (
		@UiThread callback: (value: Value) -> Unit
	): Cancelable


	fun set (value: Value)

	fun clear ()

	fun notifyChanged ()

	fun reload ()

}
