/*
 * Builds a Var that holds an initial value, or a late-initialised one that has no value yet.
 */
package ic.struct.value

import ic.struct.value.lateinit.DefaultLateInitVar

fun <Value> Var (value: Value): Var<Value> = DefaultVar(value)
fun <Value : Any> Var (): Var<Value> = DefaultLateInitVar()
