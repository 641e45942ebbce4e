/*
 * Stateless singleton exception marking an incomplete request within this module.
 */
package ic.network.tcp

internal object IncompleteRequestException : Exception()
