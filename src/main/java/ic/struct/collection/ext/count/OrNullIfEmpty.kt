/*
 * Maps an empty collection to null and returns any other collection itself, so callers can handle
 * the empty case with ?:.
 */
package ic.struct.collection.ext.count

import ic.struct.collection.Collection

inline val <Item> Collection<Item>.orNullIfEmpty get() = if (count == 0L) null else this
