/*
 * Reads a key as a BigDecimal by taking its Float64 value and converting it; an absent or
 * unconvertible value gives null.
 */
package ic.util.code.json.ext

import ic.base.primitives.float64.ext.asBigDecimalOrNull
import ic.util.code.json.JsonObject

import java.math.BigDecimal

fun JsonObject.getAsBigDecimalOrNull (key: String) : BigDecimal? = getAsFloat64OrNull(key)?.asBigDecimalOrNull

/**
 * The non-null assertion throws when the key yields no value.
 */
@Suppress("nothing_to_inline")
inline fun JsonObject.getAsBigDecimal (key: String) = this.getAsBigDecimalOrNull(key)!!

@Suppress("nothing_to_inline")
inline fun JsonObject.getAsBigDecimal (key: String, or: BigDecimal) = getAsBigDecimalOrNull(key) ?: or
