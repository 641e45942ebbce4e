/*
 * Pairs a base directory with a relative path, resolving the absolute path on each read.
 */
package ic.storage.fs

data class FsLocation (

		val baseDirectory: Directory,

		val relativePath: String

) {

	val absolutePath get() = baseDirectory.absolutizePath(relativePath)

}
