/*
 * Creates files in a directory: plainly, only if absent, or replacing a non-file entry that holds
 * the name. The last two run lookup and create under the directory's mutex when it is Mutable, so
 * other holders of that mutex cannot add the name in between.
 */
package ic.storage.fs.ext

import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.ifaces.mutable.Mutable
import ic.storage.fs.Directory
import ic.storage.fs.File

// Runs the block while holding the directory's mutex, if the directory is Mutable
private inline fun <R> Directory.seized (block: () -> R): R {

	if (this is Mutable) {
		val mutex = mutex
		mutex.seize()
		try { return block() }
		finally { mutex.release() }
	}

	return block()

}

fun Directory.createFile (name: String): File {

	return try { createFileOrThrowAlreadyExists(name) }
	catch (e: AlreadyExistsException) { throw AlreadyExistsException.Runtime() }

}

fun Directory.createFileIfNotExists (name: String): File {

	seized {

		return try {

			val item = getItemOrThrowNotExists(name)
			// An existing entry that is not a File makes this cast throw ClassCastException, and
			// it is not replaced.
			item as File

		}
		catch (ignored: NotExistsException) { createFile(name) }

	}

}

fun Directory.createFileReplacing (name: String): File {

	seized {

		val previousItem = try { getItemOrThrowNotExists(name) } catch (ignored: NotExistsException) { null }

		if (previousItem == null) return createFile(name)

		if (previousItem is File) return previousItem

		previousItem.remove()

		return createFile(name)

	}

}
