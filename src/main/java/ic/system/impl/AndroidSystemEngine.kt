/*
 * JVM system engine that reports Android as the operating system type.
 */
package ic.system.impl

import ic.system.ostype.OsType

internal object AndroidSystemEngine : JvmSystemEngine() {

	override val osType get() = OsType.Android

}
