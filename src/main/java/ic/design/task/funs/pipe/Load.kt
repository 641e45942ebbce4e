package ic.design.task.funs.pipe

import ic.ifaces.cancelable.Cancelable

/**
 * Starts loading, hands each value to the watcher, and returns what stops it, or null when
 * nothing is left running.
 */
typealias Load<Value> = (watcher: (Value) -> Unit) -> Cancelable?
