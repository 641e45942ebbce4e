/*
 * Renames an entry through its parent directory; an entry with no parent throws.
 */
package ic.storage.fs.ext

import ic.storage.fs.FsEntry

fun FsEntry.rename(newName: String) {

	this.parent!!.renameItem(this.name, newName)

}
