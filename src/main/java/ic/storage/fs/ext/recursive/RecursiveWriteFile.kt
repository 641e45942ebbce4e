/*
 * Writes a file at a nested path below this directory, creating missing intermediate folders and
 * replacing the file at the last name. Each element but the last is looked up or else created as a
 * folder. The last is then opened for output and passed to write.
 */
package ic.storage.fs.ext.recursive

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.NotEmpty
import ic.base.escape.breakable.Break
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry
import ic.storage.fs.ext.createFileReplacing
import ic.stream.output.ByteOutput
import ic.struct.list.List
import ic.struct.list.ext.foreach.forEachIndexed

inline fun Directory.recursiveWriteFileReplacing(

	@NotEmpty path: List<String>,

	write: (ByteOutput) -> Unit

) {

	// Outside production an empty path fails this assertion; in production the loop below has no
	// elements, so nothing is written.
	if (tier != Tier.Production && path.length == 0L) throw AssertionError(null)

	var current: Any = this


	try {

		path.forEachIndexed { elementIndex, elementName ->

			// Enumerating before the last element will be directories.
			// The last element will be a file. Its name is stored in 'elementName'.

			if (elementIndex < path.length - 1) {

				var dir: FsEntry? = null

				try { dir = (current as Directory).getItemOrThrowNotExists(name = elementName) }
				catch (ignore: NotExistsException) {}

				if (dir == null) {

					// An AlreadyExistsException here becomes a RuntimeException carrying the
					// element name.
					try { dir = (current as Directory).createFolderOrThrowAlreadyExists(name = elementName) }

					catch (e: AlreadyExistsException) {
						throw RuntimeException("name: " + elementName)
					}

				}

				// An existing entry that is a file makes this cast throw.
				current = dir as Directory

			}

			else {

				(current as Directory).createFileReplacing(name = elementName)
					.openOutput().use { write(it) }

			}

		}

	}

	catch (b: Break) { return }

}
