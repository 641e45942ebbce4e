/*
 * Reads Booleans, using containsKey so that a missing key is told apart from a stored false. The
 * variants return null, a default value, or a default computed only when the key is missing, or
 * they throw NullPointerException.
 */
package ic.android.util.bundle.ext

import android.os.Bundle

fun Bundle.getAsBooleanOrNull(key: String): Boolean? {

    return if (containsKey(key)) getBoolean(key) else null
}


fun Bundle.getAsBoolean(key: String, or: Boolean): Boolean {

    return (if (containsKey(key)) getBoolean(key) else null) ?: or
}


fun Bundle.getAsBoolean(key: String, or: () -> Boolean): Boolean {

    return (if (containsKey(key)) getBoolean(key) else null) ?: or()
}


fun Bundle.getAsBoolean(key: String): Boolean {

    return (if (containsKey(key)) getBoolean(key) else null)!!
}
