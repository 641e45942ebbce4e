/*
 * Walks the tree depth first, calling action on each directory before going into its contents; the
 * starting directory itself is never passed to action.
 */
package ic.storage.fs.ext.recursive

import ic.storage.fs.Directory
import ic.storage.fs.FsEntry

fun Directory.recursiveForEachEntry(action: (FsEntry) -> Unit) {

	this.getItems().doForEach { item ->

		if (item is Directory) { action(item); item.recursiveForEachEntry(action) }

		else action(item)

	}

}
