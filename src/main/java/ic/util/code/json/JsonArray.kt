package ic.util.code.json

import ic.struct.list.List

/**
 * A JSON array, read as an ic List; toString gives the JSON text.
 */
interface JsonArray : List<Any?> {

	fun add (element: Any?)

	companion object

}
