package ic.util.crypto.impl

import ic.app.tier.Tier
import ic.app.tier.tier
import java.security.MessageDigest

object JvmCryptoEngine : CryptoEngine() {

	override fun sha256(data: ByteArray): ByteArray {

		// A fresh MessageDigest is taken per call because instances keep state and are not
		// thread-safe.
		val digest = MessageDigest.getInstance("SHA-256")
		val result = digest.digest(data)

		// Outside production, verify the digest has the expected SHA-256 size
		if (tier != Tier.Production) {
			if (result.size != 32) throw AssertionError(null)
		}

		return result

	}

}
