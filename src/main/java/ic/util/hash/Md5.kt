/*
 * Computes the MD5 digest of a byte array, returning sixteen bytes.
 */
package ic.util.hash

import java.security.MessageDigest

fun md5 (data: ByteArray) = MessageDigest.getInstance("MD5").digest(data)!!
