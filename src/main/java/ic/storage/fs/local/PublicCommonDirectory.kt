/*
 * Provides the common public folder, which lazy initializes through the app engine on first read
 * and then reuses.
 */
package ic.storage.fs.local

import ic.base.platform.AndroidBasePlatform
import ic.storage.fs.Directory

val commonPublicDirectory: Directory by lazy {
    AndroidBasePlatform.getAppEngine().initCommonPublicFolder()
}
