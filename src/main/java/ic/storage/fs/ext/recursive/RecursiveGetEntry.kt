/*
 * Resolves a path of names against this directory one element at a time. The list form does the
 * walk, and the string forms split on the separator first. The other variants turn
 * NotExistsException into a null result or a plain RuntimeException.
 */
package ic.storage.fs.ext.recursive

import ic.base.kcollections.ext.copy.copyToList
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.storage.fs.FsEntry
import ic.struct.list.List
import ic.struct.list.ext.foreach.forEach

fun Directory.recursiveGetEntryOrThrowNotExists(path: List<String>): FsEntry {

	// An empty path returns this directory itself.
	var current: FsEntry = this

	// Reaching a file before the path ends counts as not existing, as for a/b/c where b is a file.
	path.forEach { elementName ->

		if (current !is Directory) throw NotExistsException

		current = (current as Directory).getItemOrThrowNotExists(name = elementName)

	}

	return current

}


fun Directory.recursiveGetEntryOrNull(path: List<String>): FsEntry? {

	try { return recursiveGetEntryOrThrowNotExists(path) }

	catch (ignore: NotExistsException) { return null }

}


fun Directory.recursiveGetEntry(path: List<String>): FsEntry {

	try { return recursiveGetEntryOrThrowNotExists(path) }

	catch (e: NotExistsException) { throw RuntimeException() }

}


fun Directory.recursiveGetEntryOrThrowNotExists(

	path: String,
	separator: Char = '/'

): FsEntry {

	// Splitting keeps empty pieces, so "/a" becomes the names "" and "a".
	return recursiveGetEntryOrThrowNotExists(
		path.split(separator).copyToList()
	)

}


fun Directory.recursiveGetEntry(

	path: String,
	separator: Char = '/'

): FsEntry {

	try { return recursiveGetEntryOrThrowNotExists(
		path.split(separator).copyToList()
	)}

	catch (e: NotExistsException) { throw RuntimeException() }

}


fun Directory.recursiveGetFileOrThrowNotExists(

	path: String,
	separator: Char = '/'

): File {

	// An entry that exists but is not a File makes this cast throw ClassCastException, which the
	// OrNull and plain variants do not catch.
	return recursiveGetEntryOrThrowNotExists(path, separator) as File

}


fun Directory.recursiveGetFile(

	path: String,
	separator: Char = '/'

): File {

	try { return recursiveGetFileOrThrowNotExists(path, separator) }

	catch (e: NotExistsException) { throw RuntimeException() }

}


fun Directory.recursiveGetFileOrNull(

	path: String,
	separator: Char = '/'

): File? {

	try { return recursiveGetFileOrThrowNotExists(path, separator) }

	catch (e: NotExistsException) { return null }

}
