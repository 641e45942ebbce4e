/*
 * Wrappers around stopNonBlockingOrThrowNotNeeded: stopNonBlocking throws RuntimeException when no
 * stop is needed, while stopNonBlockingIfNeeded then does nothing.
 */
package ic.ifaces.stoppable.ext

import ic.base.throwables.NotNeededException
import ic.ifaces.stoppable.Stoppable

fun Stoppable.stopNonBlocking () {

	try {

		stopNonBlockingOrThrowNotNeeded()

	}


	catch (error: NotNeededException) {

		throw RuntimeException()

	}

}

fun Stoppable.stopNonBlockingIfNeeded () {

	try {

		stopNonBlockingOrThrowNotNeeded()

	}


	catch (_: NotNeededException) { }

}
