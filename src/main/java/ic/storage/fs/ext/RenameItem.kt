/*
 * Renames by moving the entry into this same directory under newName; a missing oldName throws
 * RuntimeException.
 */
package ic.storage.fs.ext

import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory

fun Directory.renameItem (oldName: String, newName: String) {

	val item = try { getItemOrThrowNotExists(oldName) }
		catch (e: NotExistsException) { throw RuntimeException("name: $oldName") }

	moveHereReplacing(newName, item)

}
