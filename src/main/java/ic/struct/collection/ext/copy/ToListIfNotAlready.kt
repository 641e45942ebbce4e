package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.list.List

/**
 * A list as it is, any other collection copied into a new list.
 */
fun <Item> Collection<Item>.toListIfNotAlready(): List<Item> = this as? List<Item> ?: copyToList()
