/*
 * Checks containsKey first, so a missing key gives null or throws instead of reading as 0.
 */
package ic.android.util.bundle.ext

import android.os.Bundle

fun Bundle.getAsFloat32OrNull(key: String): Float? {

    return if (containsKey(key)) getFloat(key) else null
}


fun Bundle.getAsFloat32(key: String): Float {

    return (if (containsKey(key)) getFloat(key) else null)!!
}
