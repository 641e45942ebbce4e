/*
 * Computes SHA-256 digests by delegating to the crypto engine that AndroidBasePlatform supplies,
 * both as a function and as a ByteArray property.
 */
package ic.util.crypto.hash

import ic.base.platform.AndroidBasePlatform

fun sha256(data: ByteArray): ByteArray {
	return AndroidBasePlatform.getCryptoEngine().sha256(data = data)
}

inline val ByteArray.sha256: ByteArray
	inline get() = sha256(data = this)
