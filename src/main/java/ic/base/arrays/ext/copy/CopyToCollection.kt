/*
 * Returns the list that copyToList builds, typed as a Collection.
 */
package ic.base.arrays.ext.copy

import ic.struct.collection.Collection

fun <Item> Array<Item>.copyToCollection(): Collection<Item> = copyToList()
