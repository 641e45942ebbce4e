/*
 * Receives the network type when a connection comes up, and a notice when it is lost.
 */
package ic.network.avail

interface NetworkAvailabilityCallback {

	fun onConnectionEstablished (networkType: NetworkType)

	fun onConnectionLost()

}
