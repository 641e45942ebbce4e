/*
 * Creates a file in a directory and fills it through a ByteOutput that use closes once writing
 * ends. The OrThrowAlreadyExists form lets the exception escape. The IfNotExists forms swallow it
 * and leave an existing file as it was. The Replacing forms go through createFileReplacing.
 */
package ic.storage.fs.ext

import ic.base.throwables.AlreadyExistsException
import ic.storage.fs.Directory
import ic.stream.output.ByteOutput
import ic.stream.sequence.ByteSequence

inline fun Directory.writeFileOrThrowAlreadyExists(

	name: String,

	write: (ByteOutput) -> Unit

) {

	this.createFileOrThrowAlreadyExists(name).openOutput().use { write(it) }

}


fun Directory.writeFileIfNotExists(name: String, bytes: ByteSequence) {

	try {
		this.createFileOrThrowAlreadyExists(name).openOutput().use { it.write(bytes) }
	}
	catch (ignore: AlreadyExistsException) {}

}


fun Directory.writeFileIfNotExists(name: String, bytes: ByteArray) {

	try {

		// The array is written one byte at a time with putByte.
		this.createFileOrThrowAlreadyExists(name).openOutput().use { output ->
			for (b in bytes) output.putByte(b)
		}

	}
	catch (ignore: AlreadyExistsException) {}

}


inline fun Directory.writeFileReplacing(name: String, write: (ByteOutput) -> Unit) {

	this.createFileReplacing(name).openOutput().use { write(it) }

}


fun Directory.writeFileReplacing(name: String, bytes: ByteSequence) {

	this.createFileReplacing(name).openOutput().use { it.write(bytes) }

}


inline fun Directory.writeFileIfNotExists(name: String, write: (ByteOutput) -> Unit) {

	try {
		this.createFileOrThrowAlreadyExists(name).openOutput().use { write(it) }
	}
	catch (ignore: AlreadyExistsException) {}

}
