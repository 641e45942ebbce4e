/*
 * Declares the directory contract the ext helpers build on: listing entries, looking one up by
 * name, creating folders, files and symbolic links, moving or copying entries in, and converting
 * between relative and absolute paths. Lookups and creates report a missing or clashing name
 * through checked exceptions, which the helpers turn into null, Skip or unchecked throws.
 */
package ic.storage.fs

import ic.base.annotations.Throws
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.IoException
import ic.base.throwables.NotExistsException
import ic.ifaces.emptiable.Emptiable
import ic.struct.collection.Collection
import ic.struct.set.finite.FiniteSet

interface Directory: FsEntry, Emptiable {

	@Throws(IoException::class)
	fun getItems(): Collection<FsEntry>

	@Throws(IoException::class)
	fun getItemsNames(): FiniteSet<String>

	@Throws(IoException::class, NotExistsException::class)
	fun getItemOrThrowNotExists(name: String): FsEntry

	@Throws(IoException::class, AlreadyExistsException::class)
	fun createFolderOrThrowAlreadyExists(name: String): Directory

	@Throws(AlreadyExistsException::class)
	fun createSymbolicLinkOrThrowAlreadyExists(name: String, linkPath: String)

	@Throws(IoException::class, AlreadyExistsException::class)
	fun createFileOrThrowAlreadyExists(name: String): File

	/**
	 * renameItem calls this with an entry taken from this same directory in order to rename it.
	 */
	@Throws(IoException::class)
	fun moveHereReplacing(name: String, item: FsEntry)

	@Throws(IoException::class)
	fun copyHereReplacing(name: String, item: FsEntry)

	fun relativizePath(absolutePath: String): String

	fun absolutizePath(relativePath: String): String


	companion object
}
