/*
 * Looks up a named entry and casts it to File; variants differ in what a missing name yields:
 * NotExistsException passes through, becomes a bare RuntimeException, returns null, or throws
 * Skip. An existing non-file entry throws ClassCastException in each variant.
 */
package ic.storage.fs.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.File

fun Directory.getFileOrThrow (name: String): File {

	val item = getItemOrThrowNotExists(name)
	return item as File

}

fun Directory.getFile (name: String): File {

	return try { (getItemOrThrowNotExists(name) as File) }
	catch (e: NotExistsException) { throw RuntimeException() }

}

fun Directory.getFileOrNull (name: String): File? {

	return try { (getItemOrThrowNotExists(name) as File) }
	catch (e: NotExistsException) { null }

}

@Skippable
fun Directory.getFileOrSkip (name: String): File {

	return try { (getItemOrThrowNotExists(name) as File) }
	catch (e: NotExistsException) { throw Skip }

}
