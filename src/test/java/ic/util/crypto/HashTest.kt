/*
 * Checks sha256 and md5 against the standard digests of "abc", that generateUuid with a seed
 * equals Java's name-based UUID of the seed's bytes, and that two calls without a seed give
 * different values.
 */
package ic.util.crypto

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.util.crypto.hash.sha256
import ic.util.hash.md5
import ic.util.text.uuid.generateUuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.util.UUID

class HashTest {

	/**
	 * Formats each byte as two lowercase hex digits; a negative byte prints as its unsigned value,
	 * so -1 gives ff.
	 */
	private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

	@Test fun sha256Md5AndUuidsFromASeedOrAtRandom() {
		tier = Tier.Debug
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sha256("abc".toByteArray()).hex())
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5("abc".toByteArray()).hex())
		assertEquals(UUID.nameUUIDFromBytes("seed".toByteArray()).toString(), generateUuid("seed"))
		assertNotEquals(generateUuid(), generateUuid())
	}

}
