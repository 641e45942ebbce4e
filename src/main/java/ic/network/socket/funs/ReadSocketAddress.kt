/*
 * Reads the host string, then a 32-bit port, the same order writeSocketAddress uses.
 */
package ic.network.socket.funs

import ic.network.socket.SocketAddress
import ic.stream.input.ByteInput
import ic.stream.input.ext.readInt32
import ic.stream.input.ext.readString

fun ByteInput.readSocketAddress() = SocketAddress(
    host = this.readString(),
    port = this.readInt32()
)
