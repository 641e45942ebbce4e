/*
 * Looks up and creates local entries by path. Lookup uses the path as given, so relative paths
 * resolve against the JVM working directory, while both create methods first absolutize against
 * workdir; no name passes through encodeFileName.
 */
package ic.storage.fs.local.impl

import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry
import ic.storage.fs.local.workdir
import ic.storage.fs.local.impl.funs.resolveJvmFsEntry
import ic.storage.fs.local.impl.funs.setFilePermissions

import java.io.File

object JvmLocalFsEngine : LocalFsEngine {

	override fun getEntryOrThrowNotExists(path: String): FsEntry = File(path).let { file ->
		if (file.exists()) {
			resolveJvmFsEntry(file)
		} else {
			throw NotExistsException
		}
	}

	override fun createFolderOrThrowAlreadyExists(path: String): Directory =
		path.let(workdir::absolutizePath).let { file ->
			File(file).let { f ->
				if (f.exists()) {
					throw AlreadyExistsException
				} else {
					// mkdirs also creates missing parents, but permissions are set only on the
					// final folder.
					f.mkdirs()
					setFilePermissions(file, isDirectory = true)
					JvmDirectory(f)
				}
			}
		}

	/**
	 * Missing parent folders are created first; only the new file gets permissions.
	 */
	override fun createFileOrThrowAlreadyExists(path: String): ic.storage.fs.File =
		path.let(workdir::absolutizePath).let { file ->
			File(file).let { f ->
				if (f.exists()) {
					throw AlreadyExistsException
				} else {
					(f.parentFile ?: throw RuntimeException("Can't get parent directories for $file")).mkdirs()
					f.createNewFile()
					setFilePermissions(file, isDirectory = false)
					JvmFile(f)
				}
			}
		}

}
