/*
 * Builds keyed cached values from a key getter and a compute function: Cached keeps the result for
 * every key, and SingleCached keeps only the latest one.
 */
package ic.struct.value.cached

fun <Value, Key> Cached (
	getKey: () -> Key,
	initValue: (key: Key) -> Value
): CachedVal1<Value, Key> {
	return object : CachedVal1<Value, Key>() {
		override fun initValue(key: Key): Value {
			return initValue.invoke(key)
		}
		override val key: Key
			get() {
				return getKey()
			}
	}
}
/**
 * Here the type parameters come in the order Key, then Value, unlike Cached.
 */
fun <Key, Value> SingleCached (
	getKey: () -> Key,
	initValue: (key: Key) -> Value
): SingleCachedVal1<Key, Value> {
	return object : SingleCachedVal1<Key, Value>() {
		override fun initValue(key: Key): Value {
			return initValue.invoke(key)
		}
		override val key: Key
			get() {
				return getKey()
			}
	}
}
