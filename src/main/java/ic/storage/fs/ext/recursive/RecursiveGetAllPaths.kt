/*
 * Collects the relative path of every entry below this directory into a list, in depth-first order
 * with each folder before its contents. The two flags filter out files or folders.
 */
package ic.storage.fs.ext.recursive

import ic.storage.fs.Directory
import ic.storage.fs.ext.getRelativePath
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun Directory.recursiveGetAllRelativePaths(

	toIncludeFiles: Boolean = true,
	toIncludeFolders: Boolean = true

): List<String> {

	val paths = DefaultEditableList<String>()

	this.recursiveForEachEntry { entry ->

		if (
			(toIncludeFolders && entry is Directory)
			|| (toIncludeFiles && entry !is Directory)
		) {
			paths.add(this.getRelativePath(entry))
		}

	}

	return paths

}
