/*
 * Abstract hashing backend; each subclass supplies its own SHA-256 implementation.
 */
package ic.util.crypto.impl

abstract class CryptoEngine {

	abstract fun sha256(data: ByteArray): ByteArray

}
