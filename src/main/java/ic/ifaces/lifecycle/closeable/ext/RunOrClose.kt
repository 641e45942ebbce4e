package ic.ifaces.lifecycle.closeable.ext

import ic.ifaces.lifecycle.closeable.Closeable

/**
 * Runs [action] on the receiver and closes the receiver if [action] throws.
 */
inline fun <Receiver: Closeable?, Result> Receiver.runOrClose (

	action: (Receiver) -> Result

): Result {

	try {

		return action(this)

	}


	catch (error: Throwable) {

		// Closes only on failure; on success the caller keeps the open receiver.
		this?.close()

		throw error

	}

}
