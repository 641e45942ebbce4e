/*
 * Epoch time comes from the system engine on each read; seconds truncate milliseconds, so 1999 ms
 * gives 1.
 */
package ic.system.funs

import ic.base.platform.AndroidBasePlatform

val currentEpochTimeMs get() = AndroidBasePlatform.getSystemEngine().currentEpochTimeMs

val currentEpochTimeS get() = currentEpochTimeMs / 1000
