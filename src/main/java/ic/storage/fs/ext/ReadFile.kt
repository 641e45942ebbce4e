/*
 * Reads a named file's whole content as a ByteSequence; a missing name propagates
 * NotExistsException or yields null, and a non-file entry throws ClassCastException.
 */
package ic.storage.fs.ext

import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.stream.sequence.ByteSequence

fun Directory.readFileOrThrowNotExists (name: String): ByteSequence {

	val item = getItemOrThrowNotExists(name)
	return (item as File).read()

}

fun Directory.readFileOrNull (name: String): ByteSequence? {

	return try {

		val item = getItemOrThrowNotExists(name)
		(item as File).read()

	}
	catch (ignored: NotExistsException) { null }

}
