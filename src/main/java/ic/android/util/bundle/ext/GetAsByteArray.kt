/*
 * Reads a byte array; the non-null variant throws NullPointerException when the key holds none.
 */
package ic.android.util.bundle.ext

import android.os.Bundle

fun Bundle.getAsByteArrayOrNull(key: String): ByteArray? {

    return getByteArray(key)
}


fun Bundle.getAsByteArray(key: String): ByteArray {

    return getByteArray(key)!!
}
