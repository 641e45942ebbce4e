package ic.util.code.json

/**
 * A JSON object. Values read back as null, Boolean, a Number, String, JsonObject or JsonArray;
 * toString gives the JSON text.
 */
interface JsonObject {

	operator fun get (key: String) : Any?

	fun getStringOrNull (key: String) = get(key) as? String

	fun getBooleanOrNull (key: String) = get(key) as? Boolean

	fun getInt64OrNull (key: String) = (get(key) as? Number)?.toLong()

	fun getFloat64OrNull (key: String) = (get(key) as? Number)?.toDouble()

	companion object

}
