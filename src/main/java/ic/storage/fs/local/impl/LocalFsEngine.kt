/*
 * Declares path-based lookup and creation of local entries, each failing with its own exception
 * when the entry is missing or already there.
 */
package ic.storage.fs.local.impl

import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.storage.fs.FsEntry

interface LocalFsEngine {

	fun getEntryOrThrowNotExists(path: String): FsEntry

	fun createFolderOrThrowAlreadyExists(path: String): Directory

	fun createFileOrThrowAlreadyExists(path: String): File

}
