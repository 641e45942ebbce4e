/*
 * Wraps the checked lookup, turning a missing name into a RuntimeException carrying the name, a
 * null result, or a thrown Skip, depending on the variant.
 */
package ic.storage.fs.ext

import ic.base.escape.skip.Skip
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry

fun Directory.getItem (name: String): FsEntry {

	return try { getItemOrThrowNotExists(name) }
	catch (e: NotExistsException) { throw RuntimeException("name: $name") }

}

fun Directory.getItemOrNull (name: String): FsEntry? {

	return try { getItemOrThrowNotExists(name) }
	catch (e: NotExistsException) { null }

}

fun Directory.getItemOrSkip (name: String): FsEntry {

	return try { getItemOrThrowNotExists(name) }
	catch (e: NotExistsException) { throw Skip }

}
