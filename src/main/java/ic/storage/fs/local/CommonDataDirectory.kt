/*
 * Exposes the common data directory obtained from the app engine's initCommonDataDirectory and
 * held through a Cached delegate.
 */
package ic.storage.fs.local

import ic.base.platform.AndroidBasePlatform
import ic.storage.fs.Directory
import ic.struct.value.cached.Cached

val commonDataDirectory: Directory by Cached {
    AndroidBasePlatform.getAppEngine().initCommonDataDirectory()
}
