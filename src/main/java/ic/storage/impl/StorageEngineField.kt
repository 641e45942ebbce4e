/*
 * Exposes the platform's storage engine by delegating to AndroidBasePlatform.
 */
package ic.storage.impl

import ic.base.platform.AndroidBasePlatform

fun getStorageEngine(): StorageEngine {
    return AndroidBasePlatform.getStorageEngine()
}
