/*
 * Checks containsKey first, so a missing key gives null or throws instead of reading as 0.0.
 */
package ic.android.util.bundle.ext

import android.os.Bundle

fun Bundle.getAsFloat64OrNull(key: String): Double? {

    return if (containsKey(key)) getDouble(key) else null
}


fun Bundle.getAsFloat64(key: String): Double {

    return (if (containsKey(key)) getDouble(key) else null)!!
}
