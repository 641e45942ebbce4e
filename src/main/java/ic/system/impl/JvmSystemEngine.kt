/*
 * JVM system engine that reads time from System.currentTimeMillis, the core count from
 * CpuCoresCount and the architecture from os.arch.
 */
package ic.system.impl

import ic.system.CpuArchitecture
import ic.system.CpuCoresCount

internal abstract class JvmSystemEngine : SystemEngine() {

	override val currentEpochTimeMs: Long get() {
		return System.currentTimeMillis()
	}

	/**
	 * Both amd64 and x86_64 map to X86_64; any other value throws.
	 */
	override val cpuArchitecture get() = when (val os = System.getProperty("os.arch")) {
		"x86_64", "amd64" -> CpuArchitecture.X86_64
		else -> throw RuntimeException("unixName: $os")
	}

	override val cpuCoresCount get() = CpuCoresCount.cpuCoresCount

}
