/*
 * Tests sendHttpRequest against a local HttpServer that is started once for the class on a free
 * loopback port. The server echoes each request's Content-Type and body back as JSON, which shows
 * how a JSON body was sent. Each callback logs into `events` whether it ran on the main thread,
 * and onMainLooperUntil waits for the expected number of entries. The tests cover success, an HTTP
 * error status, a refused connection and a canceled request.
 */
package ic.android.network.http

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import ic.android.app.thisAppOrNull
import ic.design.onMainLooperUntil
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow
import ic.util.code.json.ext.getAsStringOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidHttpTest {

	companion object {

		private lateinit var server: HttpServer
		/**
		 * The port is read from the running server because binding to port 0 lets the system pick
		 * any free port.
		 */
		private val base get() = "http://127.0.0.1:${server.address.port}"

		@BeforeClass @JvmStatic fun startServer() {
			// Port 0 picks a free port; a backlog of 0 leaves the queue length to the system
			// default.
			server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
			// Echoes the content type and body back; /fail answers 500.
			server.createContext("/") { exchange ->
				val status = if (exchange.requestURI.path == "/fail") 500 else 200
				// An empty request body is written as JSON null so the reply stays valid JSON. A
				// non-empty body is inserted unchanged, so it must itself be JSON.
				val body = "{\"type\":\"${exchange.requestHeaders.getFirst("Content-Type")}\"," +
					"\"body\":${exchange.requestBody.readBytes().decodeToString().ifEmpty { "null" }}}"
				val bytes = body.toByteArray()
				// The response length passed is the byte count of the encoded body, not its
				// character count.
				exchange.sendResponseHeaders(status, bytes.size.toLong())
				exchange.responseBody.use { it.write(bytes) }
			}
			server.start()
		}

		@AfterClass @JvmStatic fun stopServer() { server.stop(0) }

	}

	/**
	 * Runs before each test so the library's current-app reference points at this test run's
	 * application.
	 */
	@Before fun setApp() { thisAppOrNull = RuntimeEnvironment.getApplication() }

	/**
	 * An instance field, so each test starts with an empty log.
	 */
	private val events = mutableListOf<String>()
	/**
	 * Evaluated inside each callback, recording whether that callback ran on the main looper's
	 * thread.
	 */
	private val isMain get() = Looper.myLooper() == Looper.getMainLooper()

	private fun post(path: String, json: JsonObject?) = sendHttpRequest(
		method = "POST",
		urlString = base + path,
		bodyJson = json,
		onFinish = { events += "finish" },
		onConnectionFailure = { events += "failure main=$isMain" },
		onHttpError = { events += "error ${it.statusCode} main=$isMain" },
		onSuccess = { events += "success main=$isMain " + it.bodyAsString }
	)

	@Test fun aJsonRequestIsAnsweredOnTheUiThreadAfterOnFinish() {
		post("/api", JsonObject.parseOrThrow("{\"phone\":\"79001234567\"}"))
		// Waits for two entries: onFinish plus exactly one outcome callback.
		onMainLooperUntil { events.size == 2 }
		assertEquals("finish", events[0])
		// onFinish comes before onSuccess, and onSuccess runs on the main thread.
		assertEquals(true, events[1].startsWith("success main=true "))
		val echo = JsonObject.parseOrThrow(events[1].substringAfter("main=true "))
		assertEquals("application/json", echo.getAsStringOrNull("type"))
		// The echoed type and body show the JSON went out unchanged, sent as application/json.
		assertEquals("{\"phone\":\"79001234567\"}", echo.get("body").toString())
	}

	@Test fun anErrorStatusGoesToOnHttpErrorAndAClosedPortToOnConnectionFailure() {
		post("/fail", null)
		onMainLooperUntil { events.size == 2 }
		// The 500 from /fail reaches onHttpError with its status code, again after onFinish and on
		// the main thread.
		assertEquals(listOf("finish", "error 500 main=true"), events)
		events.clear()
		// Binding port 0 and closing the socket at once gives a port that most likely has no
		// listener, so the connection is refused.
		val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
		sendHttpRequest(
			urlString = "http://127.0.0.1:$closedPort/", connectTimeoutMs = 2000,
			onConnectionFailure = { events += "failure main=$isMain" },
			onHttpError = { events += "error" }, onSuccess = { events += "success" }
		)
		// No onFinish is passed in this call, so only one entry is awaited.
		onMainLooperUntil { events.isNotEmpty() }
		assertEquals(listOf("failure main=true"), events)
	}

	@Test fun aCanceledRequestCallsNothingBack() {
		val task = sendHttpRequest(
			baseUrl = "$base/api", urlParams = FiniteMap.Empty(),
			onFinish = { events += "finish" }, onNetworkFailure = { events += "failure" },
			onHttpError = { events += "error" }, onSuccess = { events += "success" }
		)
		task.cancel()
		// The request still runs to its end on its thread; wait for the answer to be posted.
		val end = System.currentTimeMillis() + 5000
		// Polls for up to 5 s until something is posted to the main looper, then runs it. The log
		// must stay empty, so a canceled task calls back nothing, not even onFinish.
		while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(emptyList<String>(), events)
	}

}
