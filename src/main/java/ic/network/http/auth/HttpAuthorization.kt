package ic.network.http.auth

/**
 * Credentials sent as the value of a request's Authorization header.
 */
interface HttpAuthorization {

	val asHeaderString: String

	companion object

}
