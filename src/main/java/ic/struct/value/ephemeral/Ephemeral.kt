package ic.struct.value.ephemeral

import ic.struct.value.Val

/**
 * A value the garbage collector may take away; once taken, value gives null.
 */
interface Ephemeral<out Value> : Val<Value?>
