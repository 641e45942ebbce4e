/*
 * Opens a named file's input, passes it to the caller's lambda, closes it and returns the lambda's
 * result.
 */
package ic.storage.fs.ext

import ic.base.throwables.NotExistsException
import ic.ifaces.cancelable.Cancelable
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.stream.input.ByteInput

inline fun <T> Directory.readFileOrThrowNotExists (name: String, read: (ByteInput) -> T): T {

	val item = getItemOrThrowNotExists(name)
	val input = (item as File).openInput()
	val result = try { read(input) }
	catch (t: Throwable) {
		// On failure the input is canceled if Cancelable, otherwise closed, before the throwable
		// is rethrown.
		if (input is Cancelable) input.cancel() else input.close()
		throw t
	}
	input.close()
	return result

}

inline fun <T> Directory.readFileOrNull (name: String, read: (ByteInput) -> T): T? {

	// A NotExistsException thrown by the read lambda itself also lands here after cleanup,
	// yielding null.
	return try {

		val item = getItemOrThrowNotExists(name)
		val input = (item as File).openInput()
		val result = try { read(input) }
		catch (t: Throwable) {
			if (input is Cancelable) input.cancel() else input.close()
			throw t
		}
		input.close()
		result

	}
	catch (ignored: NotExistsException) { null }

}
