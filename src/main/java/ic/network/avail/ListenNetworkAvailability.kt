/*
 * Starts listening for network availability changes through the Android platform's network engine
 * and returns the subscription as a Task. The lambda overload wraps its two functions into a
 * callback and delegates to the callback overload.
 */
package ic.network.avail

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform
import ic.design.task.Task

fun listenNetworkAvailability (
	callback: NetworkAvailabilityCallback,
	toCallAtOnce: Boolean
) : Task {

	// The engine takes toCallAtOnce before the callback, the reverse of this function's parameter
	// order.
	return AndroidBasePlatform.getNetworkEngine().listenNetworkAvailability(
		toCallAtOnce,
		callback
	)

}


fun listenNetworkAvailability (
	toCallAtOnce: Boolean,
	onConnectionEstablished: (NetworkType) -> Unit,
	onConnectionLost: () -> Unit
) : Task {

	return listenNetworkAvailability(
		NetworkAvailabilityCallback(
			onConnectionEstablished,
			onConnectionLost
		),
		toCallAtOnce
	)

}
