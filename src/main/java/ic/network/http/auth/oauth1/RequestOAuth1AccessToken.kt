/*
 * Exchanges a temporary OAuth 1 token and a verifier for an access token. It POSTs a signed
 * request carrying both in the body, then reads oauth_token and oauth_token_secret from the
 * URL-encoded response.
 */
package ic.network.http.auth.oauth1

import ic.base.throwables.IoException
import ic.base.throwables.TimeoutException
import ic.base.throwables.UnableToParseException
import ic.network.http.HttpException
import ic.struct.map.finite.FiniteMap
import ic.util.url.Url
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

@Throws(
        IoException::class,
        HttpException::class,
        TimeoutException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class
)
fun requestOAuth1AccessToken (
        url: String,
        consumerKey: OAuth1ConsumerKey,
        temporaryOAuthToken: OAuth1Token,
        oAuthVerifier: String
): OAuth1Token {
    val response = sendHttpRequestWithOAuth1Authorization(
            method = "POST",
            url,
            consumerKey,
            oAuthToken = temporaryOAuthToken,
            body = FiniteMap(
                    "oauth_token" to temporaryOAuthToken.token,
                    "oauth_verifier" to oAuthVerifier
            )
    )
    val responseBody = response.bodyAsString
    val oAuthTokenParams = try {
        Url.parseParamsOrThrowUnableToParse(responseBody)
    } catch (e: UnableToParseException) {
        // A parse failure becomes an unchecked UnableToParseException.Runtime, which is not among
        // the declared exceptions.
        throw UnableToParseException.Runtime(e)
    }
    // If either key is absent from the response, !! throws NullPointerException.
    return OAuth1Token(
            token = oAuthTokenParams["oauth_token"]!!,
            secret = oAuthTokenParams["oauth_token_secret"]!!
    )
}
