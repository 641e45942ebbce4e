/*
 * Wraps the given Kotlin map so the adapter reads every lookup from it.
 */
package ic.struct.map.finite.fromkmap

fun <Key, Value> FiniteMapFromKotlinMap(kotlinMap: Map<Key, Value>) : FiniteMapFromKotlinMap<Key, Value> {
    return object : FiniteMapFromKotlinMap<Key, Value>() {
        override val kotlinMap: Map<Key, Value> = kotlinMap
    }
}
