package ic.storage.fs

/**
 * parent is non-nullable, so every implementation must return some Directory.
 */
interface FsEntry {

	val parent: Directory

	val absolutePath: String

	val name: String

	val sizeInBytes: Long

	val modifiedAt: Long

	val freeSpaceInBytes: Long

	fun remove()


	companion object
}
