/*
 * Builds name-based UUID strings with UUID.nameUUIDFromBytes, so equal seeds always give equal
 * UUIDs. The default seed is 16 random bytes.
 */
package ic.util.text.uuid

import ic.math.rand.getRandomByteArray
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.stringToByteArray

import java.util.UUID

fun generateUuid(seed: ByteArray = getRandomByteArray(16)) =

        UUID.nameUUIDFromBytes(seed).toString()

fun generateUuid(seed: String) = generateUuid(Charset.Utf8.stringToByteArray(seed))
