/*
 * Represents HTTP Basic credentials. The header value is "Basic " followed by the Base64 of
 * "username:password" in Charset.defaultHttp, and the companion parser reverses this from the text
 * that follows the scheme word.
 */
package ic.network.http.auth.basic

import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.text.input.TextInput
import ic.util.text.base64.base64StringToByteArray
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString
import ic.util.text.charset.ext.stringToByteArray
import java.util.Base64

class BasicHttpAuthorization (
        val username: String,
        val password: String
) : HttpAuthorization {

    companion object {

        @Throws(UnableToParseException::class)
        internal fun parseOrThrowUnableToParse (
                iterator: TextInput
        ): BasicHttpAuthorization {
            // Reads all remaining input, so the iterator must already be past "Basic ". Decoded
            // text with no ':' splits into one element and is rejected below.
            val credentialsString = iterator.readToString()
            val credentials =
                    Charset.defaultHttp.bytesToString(base64StringToByteArray(credentialsString)).split(':', limit = 2)
            // Split at the first ':' only, so a password may contain ':', and an
            // empty username or password still parses.
            if (credentials.size != 2) throw UnableToParseException
            return BasicHttpAuthorization(
                    username = credentials[0],
                    password = credentials[1]
            )
        }

    }

    /**
     * Recomputed on every read from the current username and password, unlike the OAuth1 header,
     * which is built once.
     */
    override val asHeaderString: String get() {
        val credentials = Charset.defaultHttp.stringToByteArray("$username:$password")
        return "Basic " + Base64.getEncoder().encodeToString(credentials)
    }

}
