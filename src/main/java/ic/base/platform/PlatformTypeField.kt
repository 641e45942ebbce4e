/*
 * Exposes the current platform type, read from AndroidBasePlatform through a Cached holder.
 */
package ic.base.platform

import ic.struct.value.Val
import ic.struct.value.cached.Cached

val platformType: PlatformType get() = platformTypeVal.value

private val platformTypeVal: Val<PlatformType> = Cached { (AndroidBasePlatform as BasePlatform).platformType }
