/*
 * Read-only map contract: a lookup by key plus the set of keys.
 */
package ic.struct.map

import ic.ifaces.getter.getter1.Getter1
import ic.struct.set.Set

@Suppress("INAPPLICABLE_JVM_NAME")
interface Map<in Key: Any, out Value: Any> : Getter1<Value, Key> {


	@JvmName("get") override operator fun get(key: Key): Value


	val keys: Set<@UnsafeVariance Key>

}
