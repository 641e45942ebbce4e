/*
 * Checks the TCP server, socket address encoding and network availability. The server test binds a
 * free loopback port and holds two connections open at once, checking that each is answered. It
 * then stops the server and expects a connect to fail. The availability test swaps the shadow
 * ConnectivityManager's active network and broadcasts the change, so listeners react on the main
 * looper.
 */
package ic.network

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import ic.android.app.thisAppOrNull
import ic.network.avail.NetworkType
import ic.network.avail.isNetworkAvailable
import ic.network.avail.listenNetworkAvailability
import ic.network.avail.networkType
import ic.network.socket.SocketAddress
import ic.network.socket.funs.readSocketAddress
import ic.network.socket.funs.writeSocketAddress
import ic.network.tcp.TcpConnection
import ic.network.tcp.TcpServer
import ic.stream.buffer.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

// Robolectric, because the server logs through android.util.Log and availability asks ConnectivityManager.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {

	private val loopback = InetAddress.getLoopbackAddress()

	/**
	 * Sends one line and reads one reply line. A new reader per call is enough because each socket
	 * makes a single exchange.
	 */
	private fun Socket.ask(line: String): String {
		getOutputStream().write("$line\n".toByteArray())
		return getInputStream().bufferedReader().readLine()
	}

	@Test fun tcpServerAnswersEachConnectionOnItsOwnThreadUntilStopped() {
		// Binding port 0 picks a free port, and the socket is closed again at once so the server
		// can bind that port.
		val freePort = ServerSocket(0, 0, loopback).use { it.localPort }
		val clients = CopyOnWriteArrayList<SocketAddress>()
		val server = object : TcpServer() {
			override val port = freePort
			// Records the peer address, reads one line and writes it back upper-cased, then closes
			// the socket.
			override fun handleConnection(connection: TcpConnection) {
				clients += connection.address
				connection.socket.use { socket ->
					val line = socket.getInputStream().bufferedReader().readLine()
					socket.getOutputStream().write("${line.uppercase()}\n".toByteArray())
				}
			}
		}
		// try/finally stops the server and waits for it even when an assertion fails.
		server.startBlockingOrThrowNotNeeded()
		try {
			Socket(loopback, freePort).use { first ->
				// The first connection waits unanswered while the second one is served.
				Socket(loopback, freePort).use { second -> assertEquals("TWO", second.ask("two")) }
				assertEquals("ONE", first.ask("one"))
			}
		} finally {
			server.stopNonBlockingOrThrowNotNeeded()
			server.waitFor()
		}
		// Both connections were recorded with the loopback host.
		assertEquals(listOf("127.0.0.1", "127.0.0.1"), clients.map { it.host })
		// After waitFor the port no longer accepts connections, so connecting throws an
		// IOException.
		try { Socket(loopback, freePort).close(); fail() } catch (e: IOException) {}
		assertFalse(server.isWorking)
	}

	@Test fun socketAddressesAreWrittenAndReadBack() {
		val buffer = ByteBuffer()
		// The address is written into a ByteBuffer and read back through a new iterator, and host
		// and port must both survive.
		buffer.writeSocketAddress(SocketAddress("shop.example", 8239))
		assertEquals(SocketAddress("shop.example", 8239), buffer.newIterator().readSocketAddress())
	}

	@Test fun availabilityFollowsTheActiveNetwork() {
		val app = RuntimeEnvironment.getApplication()
		// BaseApplication sets it in the app; the test runs on a plain Application.
		thisAppOrNull = app
		val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
		// Replaces the active network, or clears it for null, then broadcasts CONNECTIVITY_ACTION
		// and idles the main looper so receivers run before the next step.
		fun setNetwork(type: Int?) {
			connectivity.setActiveNetworkInfo(type?.let {
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
			})
			app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
			shadowOf(Looper.getMainLooper()).idle()
		}
		setNetwork(ConnectivityManager.TYPE_WIFI)
		assertEquals(NetworkType.WiFi, networkType)
		val events = mutableListOf<String>()
		// toCallAtOnce reports the current Wi-Fi network as "up" right away.
		val task = listenNetworkAvailability(
			toCallAtOnce = true,
			onConnectionEstablished = { events += "up $it" },
			onConnectionLost = { events += "lost" }
		)
		setNetwork(null)
		assertFalse(isNetworkAvailable)
		// A second loss in a row adds no second "lost".
		setNetwork(null)
		setNetwork(ConnectivityManager.TYPE_ETHERNET)
		task.cancel()
		// After cancel, the switch to mobile is not reported, though networkType does read it.
		setNetwork(ConnectivityManager.TYPE_MOBILE)
		assertEquals(NetworkType.Mobile, networkType)
		assertEquals(listOf("up ${NetworkType.WiFi}", "lost", "up ${NetworkType.Wired}"), events)
	}

}
