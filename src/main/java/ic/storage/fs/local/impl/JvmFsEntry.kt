/*
 * Base for local entries: time, size and free space are read from the java.io.File on each call,
 * while the decoded name, the absolute path without trailing slash and the parent are computed
 * once and cached.
 */
package ic.storage.fs.local.impl

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry
import ic.storage.fs.local.impl.funs.decodeFileName
import ic.storage.fs.local.impl.funs.getJavaFileSizeInBytes
import ic.struct.value.cached.Cached
import ic.util.time.Time

import kotlin.io.deleteRecursively

abstract class JvmFsEntry(val javaFile: java.io.File) : FsEntry, Mutable {

	override val mutex: Mutex = Mutex()

	override val modifiedAt: Time get() = Time(javaFile.lastModified())

	override fun getSizeInBytes() = javaFile.getJavaFileSizeInBytes()

	override val name: String by Cached {
		javaFile.name.let { fileName ->
			decodeFileName(fileName)
		}
	}

	override val absolutePath: String by Cached {
		javaFile.absolutePath.removeSuffix("/")
	}

	/**
	 * Null for a root; otherwise wrapped as JvmDirectory, so outside Production the parent must
	 * exist.
	 */
	override val parent: Directory? by Cached {
		javaFile.parentFile?.let(::JvmDirectory)
	}

	override fun getFreeSpaceInBytes() = javaFile.freeSpace

	override fun remove() {
		javaFile.deleteRecursively()
	}

}
