package ic.struct.value.lateinit

import ic.struct.value.Var

/**
 * A var with no value until the first set: value throws before it, valueOrNull gives null.
 */
interface LateInitVar<Value> : Var<Value>
