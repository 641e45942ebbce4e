/*
 * Gets the OS type from the platform's system engine once, then caches it.
 */
package ic.system.ostype

import ic.base.platform.AndroidBasePlatform
import ic.struct.value.cached.CachedVal

val osType: OsType by object: CachedVal<OsType>() {

	override fun initValue (): OsType = AndroidBasePlatform.getSystemEngine().osType

}
