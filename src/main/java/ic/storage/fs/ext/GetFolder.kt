/*
 * Looks up a named subdirectory, throwing the runtime WrongTypeException with the entry's absolute
 * path when the name holds a non-directory. Variants differ only for a missing name:
 * getFolderOrThrow lets NotExistsException propagate, getFolder wraps it in a RuntimeException
 * naming the base path and name, and getFolderOrSkip throws Skip.
 */
package ic.storage.fs.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.NotExistsException
import ic.base.throwables.WrongTypeException
import ic.storage.fs.Directory

fun Directory.getFolderOrThrow (name: String): Directory {

	val item = getItemOrThrowNotExists(name)

	if (item !is Directory) throw WrongTypeException.Runtime("${item.absolutePath} is not a directory")

	return item

}

@Skippable
fun Directory.getFolder (name: String): Directory {

	return try {

		val item = getItemOrThrowNotExists(name)

		if (item !is Directory) throw WrongTypeException.Runtime("${item.absolutePath} is not a directory")

		item

	}
	catch (e: NotExistsException) { throw RuntimeException("baseFolder: $absolutePath, name: $name") }

}

@Skippable
fun Directory.getFolderOrSkip (name: String): Directory {

	return try {

		val item = getItemOrThrowNotExists(name)

		if (item !is Directory) throw WrongTypeException.Runtime("${item.absolutePath} is not a directory")

		item

	}
	catch (e: NotExistsException) { throw Skip }

}
