package ic.util.code.json

import ic.util.code.json.impl.JsonObjectFromOrgJson

/**
 * A null value leaves its key out.
 */
fun JsonObject (vararg entries: Pair<String, Any?>) : JsonObject {

	val jsonObject = JsonObjectFromOrgJson()

	for ((key, value) in entries) jsonObject[key] = value

	return jsonObject

}
