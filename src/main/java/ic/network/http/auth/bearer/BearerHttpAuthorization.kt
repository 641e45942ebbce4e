/*
 * Holds a bearer token and renders it as "Bearer <token>". Parsing takes the whole remaining input
 * as the token, with no check of its content.
 */
package ic.network.http.auth.bearer

import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.text.input.TextInput

class BearerHttpAuthorization (
        val bearer: String
) : HttpAuthorization {

    companion object {

        @Throws(UnableToParseException::class)
        internal fun parseOrThrowUnableToParse (
                iterator: TextInput
        ): BearerHttpAuthorization {
            return BearerHttpAuthorization(bearer = iterator.readToString())
        }

    }

    override val asHeaderString: String get() = "Bearer $bearer"

}
