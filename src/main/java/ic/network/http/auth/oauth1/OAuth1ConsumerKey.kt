/*
 * Pairs an OAuth 1 consumer key with the secret used in the signing key.
 */
package ic.network.http.auth.oauth1

data class OAuth1ConsumerKey (
        val key: String,
        val secret: String
)
