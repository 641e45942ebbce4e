/*
 * Checks containsKey first, so a missing key gives null or throws instead of reading as 0.
 */
package ic.android.util.bundle.ext

import android.os.Bundle

fun Bundle.getAsInt64OrNull(key: String): Long? {

    return if (containsKey(key)) getLong(key) else null
}


fun Bundle.getAsInt64(key: String): Long {

    return (if (containsKey(key)) getLong(key) else null)!!
}
