/*
 * Every change goes both to an in-memory CookieStore from a fresh CookieManager and to a private
 * SharedPreferences file. The file holds one JSON entry per cookie, keyed by name, domain and
 * path. The constructor rebuilds memory from those entries and skips any that have already
 * expired. Lookups read only memory, and each method is synchronized on the store.
 */
package ic.network.http.cookies

import android.content.Context
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrNull
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * Cookies in memory, copied to the app's shared preferences so that they outlive the process.
 * An expiring cookie keeps its expiry time across restarts.
 */
class AndroidPersistentCookieStore (context: Context) : CookieStore {

	private val prefs = context.getSharedPreferences("ic.network.http.cookies", Context.MODE_PRIVATE)

	private val memory = CookieManager().cookieStore

	init {
		val nowMs = System.currentTimeMillis()
		for (saved in prefs.all.values) {
			// An entry that parseOrNull can't read is skipped.
			val json = JsonObject.parseOrNull(saved as? String) ?: continue
			val expiresMs = json.getInt64OrNull("expiresMs")
			if (expiresMs != null && expiresMs <= nowMs) continue
			val cookie = HttpCookie(json["name"] as String, json["value"] as String).apply {
				domain = json.getStringOrNull("domain")
				path = json.getStringOrNull("path")
				secure = json["secure"] == true
				version = json.getInt64OrNull("version")!!.toInt()
				// The remaining lifetime is given in seconds: an entry expiring at now plus 90,500
				// ms gets maxAge 90 after integer division.
				if (expiresMs != null) maxAge = (expiresMs - nowMs) / 1000
			}
			memory.add(json.getStringOrNull("uri")?.let { URI(it) }, cookie)
		}
	}

	/**
	 * The key for one cookie's entry; a later cookie with the same name, domain and path
	 * overwrites the earlier entry.
	 */
	private fun HttpCookie.prefKey() = "$name|$domain|$path"

	@Synchronized override fun add (uri: URI?, cookie: HttpCookie) {
		memory.add(uri, cookie)
		// An expired cookie, for example one set with maxAge 0, erases its saved entry instead of
		// being saved.
		if (cookie.hasExpired()) {
			prefs.edit().remove(cookie.prefKey()).apply()
			return
		}
		// A negative maxAge marks a session cookie, which is saved with no expiry; a maxAge of
		// 3600 set at now is saved as expiresMs now plus 3,600,000.
		val json = JsonObject(
			"uri" to uri?.toString(),
			"name" to cookie.name,
			"value" to cookie.value,
			"domain" to cookie.domain,
			"path" to cookie.path,
			"secure" to cookie.secure,
			"version" to cookie.version,
			"expiresMs" to if (cookie.maxAge < 0) null else System.currentTimeMillis() + cookie.maxAge * 1000
		)
		prefs.edit().putString(cookie.prefKey(), json.toString()).apply()
	}

	@Synchronized override fun get (uri: URI): MutableList<HttpCookie> = memory.get(uri)

	@Synchronized override fun getCookies (): MutableList<HttpCookie> = memory.cookies

	@Synchronized override fun getURIs (): MutableList<URI> = memory.urIs

	/**
	 * The saved entry is removed even if memory did not hold the cookie, and the result reflects
	 * memory only.
	 */
	@Synchronized override fun remove (uri: URI?, cookie: HttpCookie): Boolean {
		prefs.edit().remove(cookie.prefKey()).apply()
		return memory.remove(uri, cookie)
	}

	@Synchronized override fun removeAll (): Boolean {
		prefs.edit().clear().apply()
		return memory.removeAll()
	}

}
