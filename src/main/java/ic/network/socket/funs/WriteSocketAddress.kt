/*
 * Writes a socket address as its host string followed by the port's bytes, the layout
 * readSocketAddress expects.
 */
package ic.network.socket.funs

import ic.base.primitives.int32.ext.toByteArray
import ic.network.socket.SocketAddress
import ic.stream.output.ByteOutput
import ic.stream.output.ext.writeString

fun ByteOutput.writeSocketAddress(socketAddress: SocketAddress) {
    this.writeString(socketAddress.host)
    socketAddress.port.toByteArray().forEach(this::putByte)
}
