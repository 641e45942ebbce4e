package ic.network.http.cookies

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookieStore

/**
 * From now on every request of this process sends and keeps cookies through cookieStore.
 */
fun enableCookies (cookieStore: CookieStore) {
	CookieHandler.setDefault(CookieManager(cookieStore, null))
}
