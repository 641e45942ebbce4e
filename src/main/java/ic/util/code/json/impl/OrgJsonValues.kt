/*
 * Converts between org.json values and this package's wrappers: JSON null reads as Kotlin null,
 * containers are wrapped on reading and unwrapped on writing, and anything else passes through
 * unchanged.
 */
package ic.util.code.json.impl

import org.json.JSONArray
import org.json.JSONObject

internal fun fromOrgJson (value: Any?) : Any? = when (value) {
	null, JSONObject.NULL -> null
	is JSONObject -> JsonObjectFromOrgJson(value)
	is JSONArray -> JsonArrayFromOrgJson(value)
	else -> value
}

internal fun toOrgJson (value: Any?) : Any? = when (value) {
	is JsonObjectFromOrgJson -> value.jsonObject
	is JsonArrayFromOrgJson -> value.jsonArray
	else -> value
}
