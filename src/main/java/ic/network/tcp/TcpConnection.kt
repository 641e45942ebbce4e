package ic.network.tcp

import ic.network.socket.SocketAddress

import java.net.Socket

/**
 * One accepted connection; the handler reads and writes through the socket and closes it.
 */
class TcpConnection (

	val socket: Socket

) {

	val address get() = SocketAddress(host = socket.inetAddress.hostAddress ?: "", port = socket.port)

}
