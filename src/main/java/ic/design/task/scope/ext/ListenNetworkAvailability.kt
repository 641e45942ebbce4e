/*
 * Starts a network availability listener and registers the handle it returns as a task, so
 * cancelling the scope's tasks stops the listening.
 */
package ic.design.task.scope.ext

import ic.design.task.scope.TaskScope
import ic.network.avail.NetworkAvailabilityCallback
import ic.network.avail.NetworkType

fun TaskScope.listenNetworkAvailability(
	callback: NetworkAvailabilityCallback,
	toCallAtOnce: Boolean
) {
	notifyTaskStarted(
		ic.network.avail.listenNetworkAvailability(callback, toCallAtOnce)
	)
}

fun TaskScope.listenNetworkAvailability(
	toCallAtOnce: Boolean,
	onConnectionEstablished: (NetworkType) -> Unit,
	onConnectionLost: () -> Unit
) {
	// Wraps the two lambdas in one NetworkAvailabilityCallback before starting.
	notifyTaskStarted(
		ic.network.avail.listenNetworkAvailability(
			NetworkAvailabilityCallback(
				onConnectionEstablished = onConnectionEstablished,
				onConnectionLost = onConnectionLost
			),
			toCallAtOnce
		)
	)
}
