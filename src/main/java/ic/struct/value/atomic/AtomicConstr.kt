/*
 * Creates a late-initialised value whose reads and writes all take a mutex.
 */
package ic.struct.value.atomic

import ic.struct.value.lateinit.LateInitVar

fun <Value : Any> Atomic (): LateInitVar<Value> = AtomicLateInitVar()
