/*
 * Reports whether a name exists by attempting a lookup and treating NotExistsException as absent.
 */
package ic.storage.fs.ext

import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory

fun Directory.containsItem (name: String): Boolean {

	try { getItemOrThrowNotExists(name) }
	catch (ignored: NotExistsException) { return false }

	return true

}
