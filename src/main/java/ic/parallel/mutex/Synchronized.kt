/*
 * Runs a block while holding one or two Mutex instances, releasing in finally so a throwing block
 * still frees each lock it seized.
 */
package ic.parallel.mutex

@JvmName("synchronizedAsMutexExtension")
inline fun <Result> Mutex.synchronized(
	block : () -> Result
) : Result {
	// Seize sits outside try, so a seize that throws never leads to a release.
	seize()
	try {
		return block()
	}
	finally {
		release()
	}
}


@JvmName("synchronizedAsMutexExtension")
inline fun <Result> Mutex.synchronized(
	beforeSeize : () -> Unit,
	afterSeize : () -> Unit,
	onRelease : () -> Unit,
	block : () -> Result
) : Result {
	beforeSeize()
	seize()
	afterSeize()
	try {
		return block()
	}
	finally {
		// onRelease runs while the mutex is still held.
		onRelease()
		release()
	}
}


@JvmName("synchronized_")
inline fun <Result> synchronized(
	mutex : Mutex,
	block : () -> Result
) : Result {
	mutex.seize()
	try {
		return block()
	}
	finally {
		mutex.release()
	}
}


@JvmName("synchronized__2")
inline fun <Result> synchronized(
	mutex1 : Mutex,
	mutex2 : Mutex,
	block : () -> Result
) : Result {
	// Locks are taken mutex1 then mutex2 and released in reverse order.
	mutex1.seize()
	try {
		mutex2.seize()
		try {
			return block()
		}
		finally {
			mutex2.release()
		}
	}
	finally {
		mutex1.release()
	}
}
