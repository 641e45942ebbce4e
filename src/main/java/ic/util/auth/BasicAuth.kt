/*
 * Pairs a username and a password, each of its own generic type.
 */
package ic.util.auth

data class BasicAuth<Username, Password>(
    val username: Username,
    val password: Password
)
