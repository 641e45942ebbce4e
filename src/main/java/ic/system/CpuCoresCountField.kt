/*
 * Reads the CPU core count from the platform's system engine on each access.
 */
package ic.system

import ic.base.platform.AndroidBasePlatform

val cpuCoresCount get() = AndroidBasePlatform.getSystemEngine().cpuCoresCount
