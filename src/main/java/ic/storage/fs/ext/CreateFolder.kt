/*
 * Creates a subfolder, turning a name clash into a RuntimeException carrying the name. The
 * if-not-exists variant casts an existing entry to Directory, so an existing file of that name
 * throws ClassCastException.
 */
package ic.storage.fs.ext

import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory

fun Directory.createFolder (name: String): Directory {

	return try { createFolderOrThrowAlreadyExists(name) }
	catch (e: AlreadyExistsException) { throw RuntimeException("name: $name") }

}

fun Directory.createFolderIfNotExists (name: String): Directory {

	return (
		try { getItemOrThrowNotExists(name) } catch (ignored: NotExistsException) { null }
		?: try { createFolderOrThrowAlreadyExists(name) } catch (e: AlreadyExistsException) { throw RuntimeException("name: $name") }
	) as Directory

}
