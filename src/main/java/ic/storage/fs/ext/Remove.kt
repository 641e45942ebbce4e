/*
 * Removes a named entry via its own remove(); a missing name propagates NotExistsException,
 * becomes a RuntimeException with the name, or is ignored.
 */
package ic.storage.fs.ext

import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory

fun Directory.removeOrThrowNotExists (name: String) {

	val item = getItemOrThrowNotExists(name)
	item.remove()

}

fun Directory.remove (name: String) {

	try { removeOrThrowNotExists(name) }
	catch (e: NotExistsException) { throw RuntimeException("name: $name") }

}

fun Directory.removeIfExists (name: String) {

	try { removeOrThrowNotExists(name) }
	catch (ignored: NotExistsException) {}

}
