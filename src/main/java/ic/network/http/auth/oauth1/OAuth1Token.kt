/*
 * An OAuth 1 token and its secret, which joins the signing key.
 */
package ic.network.http.auth.oauth1

data class OAuth1Token (
        val token: String,
        val secret: String
)
