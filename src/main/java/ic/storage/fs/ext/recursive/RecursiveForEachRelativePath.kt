/*
 * Walks the tree below this directory and hands action each entry's path relative to it, filtered
 * by whether files, folders or both are wanted.
 */
package ic.storage.fs.ext.recursive

import ic.storage.fs.Directory
import ic.storage.fs.ext.getRelativePath

inline fun Directory.recursiveForEachRelativePath(

	toIncludeFiles: Boolean = true,
	toIncludeFolders: Boolean = true,

	crossinline action: (String) -> Unit

) {

	this.recursiveForEachEntry { entry ->

		if (
			(toIncludeFolders && entry is Directory)
			|| (toIncludeFiles && entry !is Directory)
		) {
			action(this.getRelativePath(entry))
		}

	}

}
