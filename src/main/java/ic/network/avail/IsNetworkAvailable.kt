/*
 * Reports a network as available whenever the current network type is non-null.
 */
package ic.network.avail

val isNetworkAvailable : Boolean get() = networkType != null
