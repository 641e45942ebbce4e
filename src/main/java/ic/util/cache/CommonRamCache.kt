/*
 * Gives every caller one shared, lazily created RamCache, cast to the types the caller asks for.
 */
package ic.util.cache

private val commonRamCacheField by lazy { RamCache<Any, Any>() }


@Suppress("UNCHECKED_CAST")
fun <Key, Value> getCommonRamCache(): RamCache<Key, Value> {
    return commonRamCacheField as RamCache<Key, Value>
}
