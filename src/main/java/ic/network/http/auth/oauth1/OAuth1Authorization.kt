/*
 * Builds OAuth 1.0 Authorization headers signed with HMAC-SHA1. generateDefault makes a fresh
 * nonce and timestamp and passes them, with the request method, URL and parameters, to
 * generateSignature. It stores those same values in the header object, so the header carries what
 * was signed. generateSignature collects every parameter into one map, forms the signature base
 * string and signs it with a key made from the consumer and token secrets.
 */
package ic.network.http.auth.oauth1

import ic.math.rand.getRandomByteArray
import ic.network.http.auth.HttpAuthorization
import ic.struct.collection.ext.foreach.forEach
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap
import ic.system.funs.currentEpochTimeMs
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.stringToByteArray
import ic.util.text.charset.url.encodeUrl
import ic.util.url.Url
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class OAuth1Authorization (

        val consumerKey: String,

        val oAuthToken: String?,

        val nonce: String,
        val timestamp: String,
        val signatureMethod: String,
        val signature: String,

        val callback: String?

) : HttpAuthorization {

    /**
     * Computed once at construction. Every value is URL-encoded and quoted, the callback and token
     * entries are left out when null, and oauth_version is fixed at "1.0", matching the signed
     * value.
     */
    override val asHeaderString: String =
            "OAuth oauth_nonce=\"${nonce.encodeUrl()}\", " +
                    (if (callback == null) "" else "oauth_callback=\"${callback.encodeUrl()}\", ") +
                    (if (oAuthToken == null) "" else "oauth_token=\"${oAuthToken.encodeUrl()}\", ") +
                    "oauth_signature_method=\"${signatureMethod.encodeUrl()}\", " +
                    "oauth_timestamp=\"${timestamp.encodeUrl()}\", " +
                    "oauth_consumer_key=\"${consumerKey.encodeUrl()}\", " +
                    "oauth_signature=\"${signature.encodeUrl()}\", " +
                    "oauth_version=\"1.0\""

    companion object {

        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        private fun generateSignature (
                method: String,
                baseUrl: String,
                urlParams: FiniteMap<String, Any>,
                urlParamsFromBody: FiniteMap<String, Any>,
                oAuthConsumerKey: OAuth1ConsumerKey,
                oAuthToken: OAuth1Token?,
                oAuthNonce: String,
                oAuthTimestamp: String,
                oAuthCallback: String?
        ): String {
            // Later writes replace earlier ones, so on a shared key a body parameter overrides a
            // URL parameter, and the oauth_* entries below override both.
            val allParameters = DefaultEditableMap<String, Any?>()
            // The !! holds because each key comes from the same map's key set.
            urlParams.keys.forEach { key -> allParameters[key] = urlParams[key]!! }
            urlParamsFromBody.keys.forEach { key -> allParameters[key] = urlParamsFromBody[key]!! }
            allParameters["oauth_consumer_key"] = oAuthConsumerKey.key
            allParameters["oauth_token"] = oAuthToken?.token
            allParameters["oauth_version"] = "1.0"
            allParameters["oauth_nonce"] = oAuthNonce
            allParameters["oauth_timestamp"] = oAuthTimestamp
            // Must stay equal to the signatureMethod given to the header in generateDefault and to
            // the Mac algorithm below.
            allParameters["oauth_signature_method"] = "HMAC-SHA1"
            allParameters["oauth_callback"] = oAuthCallback
            // Builds METHOD&url&params. The formatted parameter string is encoded again as one
            // value, so its '&' and '=' do not act as separators.
            val baseStringUrl = StringBuffer().apply {
                // The method is upper-cased, so "post" and "POST" give the same base string.
                append(method.uppercase())
                append('&')
                append(baseUrl.encodeUrl())
                append('&')
                append(Url.formatParams(allParameters).encodeUrl())
            }.toString()
            // The key is consumerSecret&tokenSecret. With no token the second part is empty, so
            // consumer secret "cs" gives "cs&".
            val signingKey = SecretKeySpec(
                    Charset.Utf8.stringToByteArray(
                            "${oAuthConsumerKey.secret}&${oAuthToken?.secret ?: ""}"
                    ),
                    "HmacSHA1"
            )
            val mac = Mac.getInstance("HmacSHA1").apply { init(signingKey) }
            return Base64.getEncoder().encodeToString(
                    mac.doFinal(Charset.Utf8.stringToByteArray(baseStringUrl))
            )
        }

        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun generateDefault (
                consumerKey: OAuth1ConsumerKey,
                oAuthToken: OAuth1Token?,
                callback: String?,
                method: String,
                baseUrl: String,
                urlParams: FiniteMap<String, Any>,
                urlParamsFromBody: FiniteMap<String, Any>
        ): OAuth1Authorization {
            // 24 random bytes encode to a 32-character Base64 nonce, since every 3 bytes become 4
            // characters with no padding.
            val nonce = Base64.getEncoder().encodeToString(getRandomByteArray(24))
            // Whole seconds since the epoch: 1700000000123 ms becomes "1700000000".
            val timestamp = (currentEpochTimeMs / 1000).toString()
            return OAuth1Authorization(
                    consumerKey = consumerKey.key,
                    oAuthToken = oAuthToken?.token,
                    nonce = nonce,
                    timestamp = timestamp,
                    signatureMethod = "HMAC-SHA1",
                    signature = generateSignature(
                            method,
                            baseUrl,
                            urlParams = urlParams,
                            urlParamsFromBody = urlParamsFromBody,
                            consumerKey,
                            oAuthToken,
                            nonce,
                            timestamp,
                            callback
                    ),
                    callback = callback
            )
        }

    }

}
