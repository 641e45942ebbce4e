package ic.struct.map.incomplete

/**
 * Gives a value for some keys and null for the rest.
 */
interface IncompleteMap<in Key, out Value> {

	operator fun get(key: Key): Value?

}
