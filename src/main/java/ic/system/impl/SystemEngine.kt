package ic.system.impl

import ic.system.CpuArchitecture
import ic.system.ostype.OsType

/**
 * Platform backend for the clock and facts about the machine.
 */
abstract class SystemEngine {

	abstract val currentEpochTimeMs: Long

	abstract val cpuArchitecture: CpuArchitecture

	abstract val cpuCoresCount: Int

	abstract val osType: OsType

}
