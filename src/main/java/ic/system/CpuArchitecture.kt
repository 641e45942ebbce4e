/*
 * Lists known CPU architectures, where all holds only X86_64, and reads the running one from the
 * platform's system engine.
 */
package ic.system

import ic.base.platform.AndroidBasePlatform
import ic.struct.list.List

sealed class CpuArchitecture {

	companion object {

		val runtime get() = AndroidBasePlatform.getSystemEngine().cpuArchitecture

		val all get() = List<CpuArchitecture>(
				X86_64
		)

	}

	abstract val name: String

	object X86_64 : CpuArchitecture() {
		override val name = "x86_64"
	}

}
