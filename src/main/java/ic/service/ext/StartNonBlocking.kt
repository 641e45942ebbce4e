/*
 * startNonBlocking treats an already started service as an error, while startNonBlockingIfNeeded
 * ignores that case.
 */
package ic.service.ext

import ic.base.throwables.NotNeededException
import ic.service.Service

fun Service.startNonBlocking() {
	try {
		startNonBlockingOrThrowNotNeeded()
	}
	catch (ignored: NotNeededException) {
		throw RuntimeException("Service is already started")
	}
}

fun Service.startNonBlockingIfNeeded() {
	try {
		startNonBlockingOrThrowNotNeeded()
	}
	catch (ignored: NotNeededException) {}
}
