/*
 * Stops by requesting a non-blocking stop and then waiting for it to finish; the two wrappers
 * either escalate the not-needed case or ignore it.
 */
package ic.ifaces.stoppable.ext

import ic.base.throwables.NotNeededException
import ic.ifaces.stoppable.Stoppable

@Throws(NotNeededException::class)
fun Stoppable.stopBlockingOrThrowNotNeeded () {

	stopNonBlockingOrThrowNotNeeded()

	// Reached only if the stop request did not throw, so no wait happens when stopping was not
	// needed.
	waitFor()
}

fun Stoppable.stopBlocking () {

	try {

		stopBlockingOrThrowNotNeeded()

	}


	catch (error: NotNeededException) {

		throw RuntimeException()

	}

}

fun Stoppable.stopBlockingIfNeeded () {

	try {

		stopBlockingOrThrowNotNeeded()

	}


	catch (_: NotNeededException) { }

}
