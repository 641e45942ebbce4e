/*
 * Requests a temporary OAuth 1 token. It sends a signed request with no token and with the
 * callback URL, then reads oauth_token and oauth_token_secret from the URL-encoded response body.
 */
package ic.network.http.auth.oauth1

import ic.base.throwables.IoException
import ic.base.throwables.TimeoutException
import ic.base.throwables.UnableToParseException
import ic.network.http.HttpException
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
fun requestOAuth1Token (
        url: String,
        consumerKey: OAuth1ConsumerKey,
        callbackUrl: String
): OAuth1Token {
    // The method and body are not passed here, so the defaults of
    // sendHttpRequestWithOAuth1Authorization apply.
    val response = sendHttpRequestWithOAuth1Authorization(
            url = url,
            consumerKey = consumerKey,
            oAuthToken = null,
            callback = callbackUrl
    )
    val responseBody = response.bodyAsString
    val oAuthTokenParams = try {
        Url.parseParamsOrThrowUnableToParse(responseBody)
    } catch (e: UnableToParseException) {
        throw UnableToParseException.Runtime(e)
    }
    // A missing oauth_token or oauth_token_secret makes !! throw NullPointerException.
    return OAuth1Token(
            token = oAuthTokenParams["oauth_token"]!!,
            secret = oAuthTokenParams["oauth_token_secret"]!!
    )
}
