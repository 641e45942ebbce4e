/*
 * Checks containsKey first, so a missing key gives null or throws instead of 0.
 */
package ic.android.util.bundle.ext

import android.os.Bundle

fun Bundle.getAsInt32OrNull(key: String): Int? {

    return if (containsKey(key)) getInt(key) else null
}


fun Bundle.getAsInt32(key: String): Int {

    return (if (containsKey(key)) getInt(key) else null)!!
}
