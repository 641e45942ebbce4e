/*
 * JVM storage backend whose local file system is always JvmLocalFsEngine.
 */
package ic.storage.impl

import ic.storage.fs.local.impl.JvmLocalFsEngine

internal object JvmStorageEngine : StorageEngine {

	override val localFsEngine get() = JvmLocalFsEngine

}
