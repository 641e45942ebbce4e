/*
 * Wraps an org.json JSONObject: get converts stored values with fromOrgJson and set converts with
 * toOrgJson, so wrappers nest without being wrapped twice.
 */
package ic.util.code.json.impl

import ic.util.code.json.JsonObject
import org.json.JSONObject

class JsonObjectFromOrgJson (

	internal val jsonObject: JSONObject = JSONObject()

) : JsonObject {

	override fun get (key: String) = fromOrgJson(jsonObject.opt(key))

	operator fun set (key: String, value: Any?) {
		jsonObject.put(key, toOrgJson(value))
	}

	override fun toString() = jsonObject.toString()

}
