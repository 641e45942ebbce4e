/*
 * Runs the library's HTTP client against a JDK HttpServer on the loopback interface, which is
 * started once for the whole class. Each server context checks one thing the client must send,
 * such as an authorization header, a cookie, a JSON body or a correctly signed OAuth 1 request. It
 * answers with what it saw, or with 401. The tests reach the server through base, so startServer
 * must run before any test and stopPointer runs after all of them, while the cookie test resets
 * the JVM-wide cookie handler itself.
 */
package ic.network.http

import android.app.Application
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.auth.basic.BasicHttpAuthorization
import ic.network.http.auth.bearer.BearerHttpAuthorization
import ic.network.http.auth.ext.parseOrThrowUnableToParse
import ic.network.http.auth.oauth1.OAuth1ConsumerKey
import ic.network.http.cookies.AndroidPersistentCookieStore
import ic.network.http.cookies.enableCookies
import ic.network.http.auth.oauth1.OAuth1Token
import ic.network.http.auth.oauth1.requestOAuth1AccessToken
import ic.network.http.auth.oauth1.requestOAuth1Token
import ic.network.http.funs.getJsonObjectFromHttpApi
import ic.network.http.response.ext.bodyAsJsonObject
import ic.struct.map.finite.FiniteMap
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsStringOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.CookieHandler
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// Robolectric, because sendHttpRequest logs through android.util.Log.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpTest {

	companion object {

		/**
		 * The server is bound to port 0, so the system picks a free port and base reads it back
		 * from the live server address. Touching base before startServer fails, since the field is
		 * lateinit.
		 */
		private lateinit var server: HttpServer
		private val base get() = "http://127.0.0.1:${server.address.port}"

		/**
		 * Sends the exact byte length as Content-Length before writing the body. Closing the
		 * response body is what completes the exchange.
		 */
		private fun HttpExchange.answer(status: Int, body: String) {
			val bytes = body.toByteArray()
			sendResponseHeaders(status, bytes.size.toLong())
			responseBody.use { it.write(bytes) }
		}

		/**
		 * Splits a raw query or form body on '&', then splits each pair on '=' and keeps the first
		 * two pieces. Appending "" gives a pair without '=' an empty value, so "x&city=Kyiv"
		 * becomes x to "" and city to Kyiv. A null or empty string gives an empty map, and for a
		 * repeated key the last pair wins.
		 */
		private fun decodeParams(string: String?) =
			if (string.isNullOrEmpty()) emptyMap() else string.split('&').associate {
				val (key, value) = (it.split('=') + "").take(2)
				URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
			}

		/**
		 * Turns URLEncoder's form encoding into RFC 3986 percent-encoding, as OAuth 1 signing
		 * needs. A space becomes %20 instead of '+', '*' is escaped and '~' stays literal, so "a
		 * b*~" becomes "a%20b%2A~".
		 */
		private fun percent(string: String) =
			URLEncoder.encode(string, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

		// RFC 5849: checks the HMAC-SHA1 signature over the method, base URL, query, body and header parameters.
		private fun HttpExchange.oAuth1Params(tokenSecret: String): Map<String, String>? {
			// A request without an Authorization header cannot be checked and yields null, which
			// the OAuth handlers answer with 401.
			val header = requestHeaders.getFirst("Authorization") ?: return null
			// Picks every key="value" pair out of the header after the "OAuth " prefix and decodes
			// each value.
			val oauth = Regex("(\\w+)=\"([^\"]*)\"").findAll(header.removePrefix("OAuth ")).associate {
				it.groupValues[1] to URLDecoder.decode(it.groupValues[2], "UTF-8")
			}
			// Collects every signed parameter: the OAuth header fields without the signature
			// itself, then the query, then the form body, and on a repeated name the later source
			// wins. This reads the request body, so a handler cannot read it again afterwards.
			val params = oauth - "oauth_signature" + decodeParams(requestURI.rawQuery) +
				decodeParams(requestBody.readBytes().decodeToString())
			// Pairs are sorted by encoded name and then by encoded value before they are joined.
			val normalized = params.entries.map { percent(it.key) to percent(it.value) }.sortedWith(compareBy({ it.first }, { it.second }))
				.joinToString("&") { "${it.first}=${it.second}" }
			// The base string uses the URL without its query, because the query parameters are
			// already in the normalized list.
			val baseString = "$requestMethod&${percent("$base${requestURI.path}")}&${percent(normalized)}"
			// The signing key joins the consumer secret the tests use with the token secret. With
			// an empty token secret, as for the temporary token request, the key ends in '&'.
			val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("secret&$tokenSecret".toByteArray(), "HmacSHA1")) }
			val expected = Base64.getEncoder().encodeToString(mac.doFinal(baseString.toByteArray()))
			// Returns the merged parameters only when both the signature and the consumer key
			// match, so the handlers can then check single values.
			return if (oauth["oauth_signature"] == expected && oauth["oauth_consumer_key"] == "key") params else null
		}

		@BeforeClass @JvmStatic fun startServer() {
			// Backlog 0 lets the system choose the queue length.
			server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
			// Accepts only the exact Basic header built from the test's user and password. It then
			// echoes the city query parameter and the Accept header as JSON, so the test sees what
			// the client sent.
			server.createContext("/basic") { exchange ->
				val expected = "Basic " + Base64.getEncoder().encodeToString("ann:open sesame".toByteArray())
				if (exchange.requestHeaders.getFirst("Authorization") != expected) exchange.answer(401, "who?")
				else exchange.answer(200, """{"city":"${decodeParams(exchange.requestURI.rawQuery)["city"]}","accept":"${exchange.requestHeaders.getFirst("Accept")}"}""")
			}
			server.createContext("/bearer") { exchange ->
				if (exchange.requestHeaders.getFirst("Authorization") == "Bearer t0ken") exchange.answer(200, """{"ok":true}""")
				else exchange.answer(401, "no token")
			}
			// Answers with a 308 to /bearer, so the test gets 200 only if the client follows the
			// redirect and sends the bearer header again.
			server.createContext("/moved") { exchange ->
				exchange.responseHeaders.add("Location", "$base/bearer")
				exchange.answer(308, "")
			}
			// Sets a session cookie that /whoami echoes back. Without a cookie, /whoami answers
			// "nobody".
			server.createContext("/login") { exchange ->
				exchange.responseHeaders.add("Set-Cookie", "session=abc; Path=/")
				exchange.answer(200, "")
			}
			server.createContext("/whoami") { exchange ->
				exchange.answer(200, exchange.requestHeaders.getFirst("Cookie") ?: "nobody")
			}
			// Echoes the Content-Type header and the body, joined by a space.
			server.createContext("/echo") { exchange ->
				exchange.answer(200, exchange.requestHeaders.getFirst("Content-Type") + " " + exchange.requestBody.readBytes().decodeToString())
			}
			// The temporary token request is signed with an empty token secret and must carry the
			// callback URL. Null params fail the comparison and give 401.
			server.createContext("/oauth/request_token") { exchange ->
				val params = exchange.oAuth1Params(tokenSecret = "")
				if (params?.get("oauth_callback") != "$base/callback") exchange.answer(401, "bad signature")
				else exchange.answer(200, "oauth_token=temp&oauth_token_secret=tempsecret&oauth_callback_confirmed=true")
			}
			// The access token request must be signed with the temporary secret and must carry the
			// temporary token and the verifier "v123".
			server.createContext("/oauth/access_token") { exchange ->
				val params = exchange.oAuth1Params(tokenSecret = "tempsecret")
				if (params?.get("oauth_token") != "temp" || params["oauth_verifier"] != "v123") exchange.answer(401, "bad signature")
				else exchange.answer(200, "oauth_token=final&oauth_token_secret=finalsecret")
			}
			server.start()
		}

		/**
		 * A delay of 0 stops the server at once.
		 */
		@AfterClass @JvmStatic fun stopServer() { server.stop(0) }

	}

	@Test fun requestsCarryBasicBearerAndOAuth1Authorization() {
		// getJsonObjectFromHttpApi sends urlParams as the query and, as the echoed Accept value
		// shows, asks for application/json.
		val json = getJsonObjectFromHttpApi(
			baseUrl = "$base/basic",
			urlParams = FiniteMap("city" to "Kyiv"),
			authorization = BasicHttpAuthorization("ann", "open sesame")
		)
		assertEquals("Kyiv", json.getAsStringOrNull("city"))
		assertEquals("application/json", json.getAsStringOrNull("accept"))
		val response = sendHttpRequest(url = "$base/bearer", authorization = BearerHttpAuthorization("t0ken"))
		assertEquals(200, response.statusCode)
		assertEquals(true, response.bodyAsJsonObject["ok"])
		val consumerKey = OAuth1ConsumerKey("key", "secret")
		// The temporary token returned here is then exchanged, together with the verifier, for the
		// final token, so the two calls must run in this order.
		val temporary = requestOAuth1Token("$base/oauth/request_token", consumerKey, callbackUrl = "$base/callback")
		assertEquals(OAuth1Token("temp", "tempsecret"), temporary)
		assertEquals(
			OAuth1Token("final", "finalsecret"),
			requestOAuth1AccessToken("$base/oauth/access_token", consumerKey, temporary, oAuthVerifier = "v123")
		)
	}

	@Test fun errorsComeAsHttpOrIoExceptions() {
		try {
			// A 401 comes back as an HttpException that still holds the status and the body.
			sendHttpRequest(url = "$base/bearer", authorization = BearerHttpAuthorization("wrong"))
			fail()
		} catch (e: HttpException) {
			assertEquals(401, e.response.statusCode)
			assertEquals("no token", e.response.bodyAsString)
		}
		// Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
		// the connection is refused.
		val closedPort = java.net.ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
		try { sendHttpRequest(urlString = "http://127.0.0.1:$closedPort/"); fail() } catch (e: IoException) {}
		// A connectTimeoutMs of 0 is expected to fail as an IoException as well.
		try { sendHttpRequest(urlString = "$base/echo", connectTimeoutMs = 0); fail() } catch (e: IoException) {}
	}

	@Test fun permanentRedirectsAreFollowedAndJsonBodiesSent() {
		assertEquals(200, sendHttpRequest(url = "$base/moved", authorization = BearerHttpAuthorization("t0ken")).statusCode)
		// A bodyJson is sent with Content-Type application/json in compact form, as the echo
		// shows.
		val echo = sendHttpRequest(method = "POST", urlString = "$base/echo", bodyJson = JsonObject("a" to 1))
		assertEquals("application/json {\"a\":1}", echo.bodyAsString)
	}

	@Test fun cookiesAreKeptAcrossCookieStores() {
		val app = RuntimeEnvironment.getApplication()
		try {
			enableCookies(AndroidPersistentCookieStore(app))
			sendHttpRequest(urlString = "$base/login")
			// A new store, as after a restart, reads the cookie back from the preferences.
			enableCookies(AndroidPersistentCookieStore(app))
			assertEquals("session=abc", sendHttpRequest(urlString = "$base/whoami").bodyAsString)
		} finally {
			// Clears the JVM-wide default cookie handler that enableCookies installs, so the
			// session cookie cannot reach other tests.
			CookieHandler.setDefault(null)
		}
	}

	@Test fun authorizationHeadersParseBack() {
		// A Basic header built by asHeaderString parses back to the same user and password.
		val parsed = HttpAuthorization.parseOrThrowUnableToParse(BasicHttpAuthorization("ann", "pw").asHeaderString)
		assertEquals("ann", (parsed as BasicHttpAuthorization).username)
		assertEquals("pw", parsed.password)
		assertEquals("t", (HttpAuthorization.parseOrThrowUnableToParse("Bearer t") as BearerHttpAuthorization).bearer)
		// Only Basic and Bearer parse here; another scheme such as Digest raises
		// UnableToParseException.
		try { HttpAuthorization.parseOrThrowUnableToParse("Digest x"); fail() } catch (e: UnableToParseException) {}
		val colon = Base64.getEncoder().encodeToString("a:b:c".toByteArray())
		// The decoded credentials split at the first colon, so "a:b:c" gives user a and password
		// "b:c".
		assertEquals("b:c", (HttpAuthorization.parseOrThrowUnableToParse("Basic $colon") as BasicHttpAuthorization).password)
	}

}
