/*
 * Builds a NetworkAvailabilityCallback from two functions, so callers can pass lambdas instead of
 * implementing the interface.
 */
package ic.network.avail

@Suppress("FunctionName")
fun NetworkAvailabilityCallback(
	onConnectionEstablished: (NetworkType) -> Unit,
	onConnectionLost: () -> Unit
) = object : NetworkAvailabilityCallback {
	override fun onConnectionEstablished(networkType: NetworkType) = onConnectionEstablished(networkType)
	override fun onConnectionLost() = onConnectionLost()
}
