package ic.network.impl

import ic.design.task.Task
import ic.network.avail.NetworkAvailabilityCallback
import ic.network.avail.NetworkType

/**
 * Platform backend for the network state.
 */
interface NetworkEngine {

	/**
	 * Null when there is no connection.
	 */
	fun getNetworkType(): NetworkType?

	fun listenNetworkAvailability(toCallAtOnce: Boolean, callback: NetworkAvailabilityCallback): Task

}
