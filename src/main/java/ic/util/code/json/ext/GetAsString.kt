/*
 * Reads JsonObject values as strings. Every variant goes through the single-key getAsStringOrNull,
 * so Double formatting is decided in one place. Multi-key overloads try their keys left to right
 * and stop at the first non-null result. The name suffix decides what happens when nothing is
 * found: null, an empty string, a thrown exception, or Skip.
 */
package ic.util.code.json.ext

import ic.base.escape.skip.Skip
import ic.base.primitives.float64.ext.toString
import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonObject

/**
 * A value counts as absent only when this[key] yields null. Any other value is returned, including
 * an empty string, and a non-Double such as an Int 5 becomes "5" through toString.
 */
inline fun JsonObject.getAsStringOrNull(key: String): String? {
    val value = this[key]

    return when {
        value == null -> null
        // Doubles are formatted with at most one fractional digit
        value is Double -> value.toString("#.#")
        else -> value.toString()
    }
}

inline fun JsonObject.getAsString(key: String, orThrow: Throwable) = getAsStringOrNull(key) ?: throw orThrow

/**
 * Fallback chain: if key1 is absent and key2 holds "x", the result is "x". A present key1 wins
 * even if its string is empty.
 */
inline fun JsonObject.getAsStringOrNull(key1: String, key2: String) =
    getAsStringOrNull(key1)
    ?: getAsStringOrNull(key2)

inline fun JsonObject.getAsStringOrNull(key1: String, key2: String, key3: String) =
    getAsStringOrNull(key1)
    ?: getAsStringOrNull(key2)
    ?: getAsStringOrNull(key3)

inline fun JsonObject.getAsStringOrNull(
    key1: String, key2: String, key3: String, key4: String, key5: String, key6: String
) =
    getAsStringOrNull(key1)
    ?: getAsStringOrNull(key2)
    ?: getAsStringOrNull(key3)
    ?: getAsStringOrNull(key4)
    ?: getAsStringOrNull(key5)
    ?: getAsStringOrNull(key6)

inline fun JsonObject.getAsString(key: String) = getAsStringOrNull(key) ?: throw RuntimeException("key: $key")

/**
 * The !! binds only to the last lookup, so when every key is absent this throws
 * NullPointerException rather than the RuntimeException of the single-key form.
 */
inline fun JsonObject.getAsString(key1: String, key2: String) =
    getAsStringOrNull(key1)
        ?: getAsStringOrNull(key2)!!

inline fun JsonObject.getAsString(key1: String, key2: String, key3: String) =
    getAsStringOrNull(key1)
        ?: getAsStringOrNull(key2)
        ?: getAsStringOrNull(key3)!!

inline fun JsonObject.getAsString(key1: String, key2: String, key3: String, key4: String) =
    getAsStringOrNull(key1)
        ?: getAsStringOrNull(key2)
        ?: getAsStringOrNull(key3)
        ?: getAsStringOrNull(key4)!!

inline fun JsonObject.getAsStringOrSkip(key: String) = getAsStringOrNull(key) ?: throw Skip

inline fun JsonObject.getAsStringOrSkip(key1: String, key2: String) =
    getAsStringOrNull(key1)
    ?: getAsStringOrNull(key2)
    ?: throw Skip

inline fun JsonObject.getAsStringOrEmptyString(key: String) = getAsStringOrNull(key) ?: ""

inline fun JsonObject.getAsStringOrEmptyString(key1: String, key2: String) =
    getAsStringOrNull(key1) ?: getAsStringOrNull(key2) ?: ""

inline fun JsonObject.getAsStringOrEmptyString(key1: String, key2: String, key3: String) =
    getAsStringOrNull(key1) ?: getAsStringOrNull(key2) ?: getAsStringOrNull(key3) ?: ""

inline fun JsonObject.getAsStringOrEmptyString(key1: String, key2: String, key3: String, key4: String) =
    getAsStringOrNull(key1) ?: getAsStringOrNull(key2) ?: getAsStringOrNull(key3) ?: getAsStringOrNull(key4) ?: ""

inline fun JsonObject.getAsStringOrEmptyString(
    key1: String, key2: String, key3: String, key4: String, key5: String, key6: String
) =
    getAsStringOrNull(key1)
    ?: getAsStringOrNull(key2)
    ?: getAsStringOrNull(key3)
    ?: getAsStringOrNull(key4)
    ?: getAsStringOrNull(key5)
    ?: getAsStringOrNull(key6)
    ?: ""

/**
 * A missing key is reported as UnableToParseException, the same exception the parse functions
 * throw.
 */
inline fun JsonObject.getAsStringOrThrow(key: String) = getAsStringOrNull(key) ?: throw UnableToParseException

/**
 * Returns null for a missing key and also for a value that is empty or whitespace-only, such as "
 * ". Otherwise it returns the string as read.
 */
fun JsonObject.getAsStringOrNullIfBlank(key: String): String? {
    val string = getAsStringOrNull(key)
    return if (string == null || string.isBlank()) {
        null
    } else {
        string
    }
}
