/*
 * A callback that takes a value and returns nothing.
 */
package ic.design.task.funs.oneshot

typealias Subscriber<Value> = (Value) -> Unit
