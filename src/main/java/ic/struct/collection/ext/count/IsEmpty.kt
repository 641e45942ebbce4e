/*
 * Emptiness checks built on the count extension, so they may walk the whole collection.
 */
package ic.struct.collection.ext.count

import ic.struct.collection.Collection

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val <Item> Collection<Item>.isEmpty get() = count == 0L

val <Item> Collection<Item>?.isNullOrEmpty get() = this == null || count == 0L

/**
 * True only for a non-null collection with at least one item.
 */
val <Item> Collection<Item>?.isNotEmpty get() = !isNullOrEmpty
