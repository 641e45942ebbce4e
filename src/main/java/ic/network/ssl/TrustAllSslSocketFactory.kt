/*
 * Builds one shared TLS socket factory on first use; its trust manager's checks return without
 * throwing, so any certificate chain is accepted.
 */
package ic.network.ssl

import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Accepts any server certificate, for requests made with toIgnoreTrustCertificate.
 */
val trustAllSslSocketFactory: SSLSocketFactory by lazy {
	val trustAll = object : X509TrustManager {
		override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
		override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
		override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
	}
	// Null key managers and a null random source leave those to the SSLContext defaults.
	SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }.socketFactory
}
