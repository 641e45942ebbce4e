package ic.storage.prefs

/**
 * A named, persistent key-value store. Setting null removes the key.
 */
interface Prefs {

	fun set(key: String, value: Any?)

	fun getStringOrNull(key: String): String?

	fun getBooleanOrNull(key: String): Boolean?

	fun getInt32OrNull(key: String): Int?

	fun getInt64OrNull(key: String): Long?

	fun getFloat64OrNull(key: String): Double?

}
