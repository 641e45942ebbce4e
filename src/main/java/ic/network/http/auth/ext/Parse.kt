/*
 * Parses an Authorization header value by reading the scheme word up to the first space. The rest
 * of the same iterator goes to the Basic or Bearer parser, and any other scheme is rejected.
 */
package ic.network.http.auth.ext

import ic.base.throwables.NotExistsException
import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.auth.basic.BasicHttpAuthorization
import ic.network.http.auth.bearer.BearerHttpAuthorization
import ic.text.Text
import ic.text.fromstr.TextFromString

@Throws(UnableToParseException::class)
fun HttpAuthorization.Companion.parseOrThrowUnableToParse (
        header: String
): HttpAuthorization {
    val iterator = TextFromString(header).newIterator()
    try {
        return when (val authorizationName = iterator.safeReadTill(' ').toString()) {
            "Basic" -> BasicHttpAuthorization.parseOrThrowUnableToParse(iterator)
            "Bearer" -> BearerHttpAuthorization.parseOrThrowUnableToParse(iterator)
            else -> throw UnableToParseException
        }
    } catch (e: NotExistsException) {
        // A NotExistsException from reading is reported as UnableToParseException, so callers see
        // one failure type.
        throw UnableToParseException
    }
}
