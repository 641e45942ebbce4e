/*
 * Presents an org.json JSONArray as a mutable ic list: reads pass through fromOrgJson, so nested
 * JSON comes back wrapped, and add unwraps values with toOrgJson before storing them.
 */
package ic.util.code.json.impl

import ic.struct.list.BaseList
import ic.util.code.json.JsonArray
import org.json.JSONArray

class JsonArrayFromOrgJson (

	internal val jsonArray: JSONArray = JSONArray()

) : BaseList<Any?>(), JsonArray {

	override val isListImmutable get() = false

	override val length get() = jsonArray.length().toLong()

	override fun implementGet (index: Long) = fromOrgJson(jsonArray.opt(index.toInt()))

	override fun add (element: Any?) {
		jsonArray.put(toOrgJson(element))
	}

	override fun toString() = jsonArray.toString()

}
