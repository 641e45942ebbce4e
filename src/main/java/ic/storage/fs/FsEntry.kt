package ic.storage.fs

import ic.util.time.Time

/**
 * parent is null for the root.
 */
interface FsEntry {

	val parent: Directory?

	val absolutePath: String

	val name: String

	fun getSizeInBytes(): Long

	val modifiedAt: Time

	fun getFreeSpaceInBytes(): Long

	fun remove()


	companion object
}
