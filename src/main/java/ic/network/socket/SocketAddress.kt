/*
 * Host and port pair, compared and hashed by value.
 */
package ic.network.socket

import ic.math.annotations.BetweenInt

data class SocketAddress(
    val host: String,
    @BetweenInt(0, 65537) val port: Int
)
