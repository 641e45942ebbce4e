package ic.struct.value.ephemeral

import ic.struct.value.ephemeral.impl.JvmSoftReference

/**
 * Kept until memory runs short.
 */
fun <Value: Any> Soft(value: Value): Ephemeral<Value> = JvmSoftReference(value)
