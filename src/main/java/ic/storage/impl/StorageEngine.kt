/*
 * Platform storage backend that exposes the engine for the local file system.
 */
package ic.storage.impl

import ic.storage.fs.local.impl.LocalFsEngine

interface StorageEngine {

	val localFsEngine: LocalFsEngine

}
